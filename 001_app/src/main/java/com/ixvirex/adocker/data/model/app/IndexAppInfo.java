/*
 * Represents one row of an indexed app list, either a section title or an app entry, told apart by
 * itemType. The MultiItemEntity interface exposes that type to the adapter so it can pick a
 * layout. App rows also carry the text used for indexing and pinyin data for search matching, all
 * filled in by callers through the setters.
 */
package com.ixvirex.adocker.data.model.app;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class IndexAppInfo extends AppItemInfo implements MultiItemEntity {

    /**
     * TYPE_TITLE (0) marks headers, TYPE_CONTENT (1) app rows and TYPE_RECOMMEND_CONTENT (2)
     * recommended rows. isTitle checks only for 0.
     */
    public static final int TYPE_CONTENT = 1;
    public static final String INDEX_FAVORITE = "☆";
    public static final String INDEX_SIGN = "#";
    public static final int TYPE_RECOMMEND_CONTENT = 2;
    public static final int TYPE_TITLE = 0;
    private int count;
    private String index;
    private String indexByField;
    private String indexTitle;
    /**
     * Rows are content rows unless a constructor sets another type.
     */
    private int itemType = TYPE_CONTENT;
    private String matchPin = "";
    /**
     * Starts as an empty list rather than null, so callers can add to it without a check. The
     * setter can still replace it, including with null.
     */
    private ArrayList<String> namePinyinList = new ArrayList<>();
    private String pinyin;

    public int getCount() {
        return this.count;
    }

    public String getIndex() {
        return this.index;
    }

    public String getIndexByField() {
        return this.indexByField;
    }

    public String getIndexTitle() {
        return this.indexTitle;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getMatchPin() {
        return this.matchPin;
    }

    public ArrayList<String> getNamePinyinList() {
        return this.namePinyinList;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public boolean isTitle() {
        return this.itemType == TYPE_TITLE;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIndexByField(String indexByField) {
        this.indexByField = indexByField;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchPin(String matchPin) {
        this.matchPin = matchPin;
    }

    public void setNamePinyinList(ArrayList<String> namePinyinList) {
        this.namePinyinList = namePinyinList;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Builds a row with no package or name, where only the type is set.
     */
    public IndexAppInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Copies the app fields, then takes indexByField from the name, so the source must already
     * have a name. A null name throws NullPointerException here. itemType stays TYPE_CONTENT.
     */
    public IndexAppInfo(AppItemInfo appItemInfo) {
        super(appItemInfo);
        this.indexByField = appItemInfo.getName().toString();
    }

    public IndexAppInfo(String index, int itemType) {
        this.index = index;
        this.itemType = itemType;
    }
}
