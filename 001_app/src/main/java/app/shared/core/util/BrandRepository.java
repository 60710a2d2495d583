package app.shared.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

/**
 * The brand items clones have been given, kept as JSON in SharedPreferences by brand and model,
 * so a clone's fake model ({@link VBuildInfo}, brand and model only) can be shown with the
 * item's display names and device fields again.
 */
public class BrandRepository {

    private static final String PREFS_NAME = "brand_items";

    private static BrandRepository instance;

    private final Gson gson = new Gson();

    private BrandRepository() {
    }

    public static synchronized BrandRepository getInstance() {
        if (instance == null) {
            instance = new BrandRepository();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String brand, String model) {
        return brand + "|" + model;
    }

    /** Keeps the item so that findBrandItem can give it back for its brand and model. */
    public boolean putBrandItem(BrandItem item) {
        return prefs().edit().putString(key(item.getBrand(), item.getModel()), gson.toJson(item)).commit();
    }

    /**
     * The item stored for the info's brand and model; one holding just those two when none was
     * stored.
     */
    public BrandItem findBrandItem(VBuildInfo info) {
        String json = prefs().getString(key(info.brand, info.model), null);
        return json == null ? new BrandItem(info.brand, info.model) : gson.fromJson(json, BrandItem.class);
    }
}
