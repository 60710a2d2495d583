/*
 * Defines the contract between the whitelist screen and its presenter. The presenter adds, removes
 * and reloads entries keyed by package name and user id, and the view only receives finished row
 * lists. AppData is both an app record, since it extends VirtualAppInfo, and a list row. Its
 * itemType chooses the header or the app layout. The screen reads headerText on header rows and
 * inWhiteList on app rows.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public class CleanWhiteListContact {

    /**
     * CleanWhiteListView
     */
    public interface CleanWhiteListView extends MvpView {
        /**
         * Receives the full row list, headers and apps together, already in display order.
         */
        void showWhiteList(List<AppData> whiteList);
    }

    /**
     * WhiteListPresenterContract
     *
     * @param <V> CleanWhiteListView
     */
    public interface WhiteListPresenterContract<V extends CleanWhiteListView> extends MvpPresenter<V> {
        void addToWhiteList(String pkg, int userId);

        void removeFromWhiteList(String pkg, int userId);

        void setEnabled(boolean enabled);

        /**
         * Results come back through CleanWhiteListView.showWhiteList rather than as a return
         * value.
         */
        void loadWhiteList();
    }

    /**
     * AppData
     */
    public static class AppData extends VirtualAppInfo implements MultiItemEntity {
        /**
         * itemType starts at 0, which equals TYPE_HEADER, so any AppData never given setItemType
         * renders as a header.
         */
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_APP = 1;

        private boolean inWhiteList;
        private String headerText;
        private int itemType;

        public AppData() {
        }

        public AppData(String pkg, int userId, String name, Drawable icon, boolean inWhiteList) {
            this.inWhiteList = inWhiteList;

        }

        /**
         * Copies the app record through the superclass; the item type is still 0 here, so an app
         * row also needs setItemType(TYPE_APP).
         */
        public AppData(VirtualAppInfo vAppInfo, boolean inWhiteList) {
            super(vAppInfo);
            this.inWhiteList = inWhiteList;
        }


        /**
         * Sets no item type and relies on the default 0 matching TYPE_HEADER.
         */
        public static AppData createHeader(String header) {
            AppData appData = new AppData();
            appData.setHeaderText(header);
            return appData;
        }

        public String getHeaderText() {
            return headerText;
        }

        public boolean isInWhiteList() {
            return inWhiteList;
        }


        public void setHeaderText(String headerText) {
            this.headerText = headerText;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }


        @Override
        public int getItemType() {
            return itemType;
        }


        public void setInWhiteList(boolean inWhiteList) {
            this.inWhiteList = inWhiteList;
        }

    }
}
