/*
 * Holds one device identity as build-style strings, together with display names, a selection flag,
 * a recommended count and a default flag, and serves as a list adapter entry that always reports
 * one item type. Equality and hashCode depend on brand and model alone, so two entries with the
 * same pair but different fingerprints compare equal and collapse in sets. An entry can travel
 * through Java serialization or an Android Parcel, and writeToParcel and the Parcel constructor
 * must handle fields in the same order. Gson fills brandName and modelName from snake_case keys.
 */
package com.ixvirex.adocker.data.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.core.common.utils.base.lang.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class BrandItem implements Serializable ,Parcelable ,MultiItemEntity {

    /**
     * The only value getItemType returns, so an adapter treats every entry as the same kind of
     * row.
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * UI selection state, which plays no part in equality and is not copied by set.
     */
    private boolean isSelected;

    private String brand ;
    private String model ;
    private String manufacturer ;
    private String product ;
    private String device ;
    private String board ;
    private String display ;
    private String hardware ;
    private String id ;
    private String fingerprint ;
    /**
     * Optional display names; the getters fall back to brand and model when these are null.
     */
    @SerializedName("brand_name")
    private String brandName ;
    @SerializedName("model_name")
    private String modelName ;
    private String name;
    private int recommended;

    /**
     * Travels through the Parcel, but set does not copy it and toString leaves it out.
     */
    private boolean defaultDevice;

    public BrandItem() {
    }

    public BrandItem(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }

    /**
     * Delegates to the two-argument constructor so brand and model are assigned before the flag.
     */
    public BrandItem(String brand, String model, boolean defaultDevice) {
        this(brand, model);
        this.defaultDevice = defaultDevice;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so an instance of a subclass never
        // equals a plain BrandItem.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final BrandItem other = (BrandItem) obj;
        // All other fields are ignored here, which matches the two fields hashed in hashCode.
        return ObjectUtils.isEqual(brand, other.brand) && ObjectUtils.isEqual(model, other.model);
    }

    public String getBoard() {
        return board;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandName() {
        // Only null triggers the fallback: with brand "X" and brandName null the result is "X",
        // while an empty brandName is returned as it is.
        return brandName == null ? brand : brandName;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplay() {
        return display;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        // Applies the same null-only fallback as getBrandName, here falling back to model.
        return modelName == null ? model : modelName;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public int getRecommended() {
        return recommended;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{brand, model});
    }

    public boolean isDefaultDevice() {
        return defaultDevice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites the identity fields from copy while isSelected, brandName, name, recommended and
     * defaultDevice keep their current values; a null copy throws NullPointerException on the
     * first field read.
     */
    public void set(final BrandItem copy) {
        this.brand = copy.brand;
        this.manufacturer = copy.manufacturer;
        this.model = copy.model;
        this.product = copy.product;
        this.device = copy.device;
        this.board = copy.board;
        this.display = copy.display;
        this.hardware = copy.hardware;
        this.id = copy.id;
        this.fingerprint = copy.fingerprint;
        this.modelName = copy.modelName;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDefaultDevice(boolean defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "BrandItem{" +
                "isSelected=" + isSelected +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", product='" + product + '\'' +
                ", device='" + device + '\'' +
                ", board='" + board + '\'' +
                ", display='" + display + '\'' +
                ", hardware='" + hardware + '\'' +
                ", id='" + id + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", brandName='" + brandName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", name='" + name + '\'' +
                ", recommended=" + recommended +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads the same sequence,
        // so a new field has to be added to both at the same position.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.manufacturer);
        dest.writeString(this.product);
        dest.writeString(this.device);
        dest.writeString(this.board);
        dest.writeString(this.display);
        dest.writeString(this.hardware);
        dest.writeString(this.id);
        dest.writeString(this.fingerprint);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.name);
        dest.writeInt(this.recommended);
        // defaultDevice is written as an int while isSelected is written as a byte, so the reader
        // must use readInt and readByte for them respectively.
        dest.writeInt(this.defaultDevice ? 1 : 0);
    }

    public BrandItem(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.brand = in.readString();
        this.model = in.readString();
        this.manufacturer = in.readString();
        this.product = in.readString();
        this.device = in.readString();
        this.board = in.readString();
        this.display = in.readString();
        this.hardware = in.readString();
        this.id = in.readString();
        this.fingerprint = in.readString();
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.name = in.readString();
        this.recommended = in.readInt();
        // Only exactly 1 counts as true, which matches the 1 or 0 written by writeToParcel.
        this.defaultDevice = in.readInt() == 1;
    }

    /**
     * The framework uses this hook to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BrandItem> CREATOR = new Parcelable.Creator<BrandItem>() {
        @Override
        public BrandItem createFromParcel(Parcel source) {
            return new BrandItem(source);
        }

        @Override
        public BrandItem[] newArray(int size) {
            return new BrandItem[size];
        }
    };

    @Override
    public int getItemType() {
        return TYPE_NORMAL;
    }
}
