/*
 * Contract between the add-app screen and its presenter. The presenter loads the list and sends it
 * with showAppList, answers searches through refreshAppList, and reports a batch install through
 * showInstallLoading, showInstallProgress and onBatchAddSuccess.
 */
package app.presenter.factory;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The add-app screen: the host's apps, indexed by letter, to pick for cloning.
 */
public interface AddAppContract {

    interface AddAppView extends MvpView {

        void showAppList(List<IndexAppInfo> list);

        /**
         * A search result; the full list stays the one showAppList gave.
         */
        void refreshAppList(List<IndexAppInfo> list);

        void showInstallLoading();

        /**
         * current counts from 1 up to total, one call per picked app, whether or not that app
         * installed.
         */
        void showInstallProgress(int current, int total);

        /**
         * Holds only the apps that did install; failed ones are left out.
         */
        void onBatchAddSuccess(ArrayList<BaseAppInfo> list);

        void launchMarketService(MarketPackageInfoResponse.DataBean adAppInfo);
    }

    interface Presenter<V extends AddAppView> extends MvpPresenter<V> {

        /**
         * Lists the APKs in selectFrom when given, else the apps installed on the device.
         */
        void loadApps(Context context, File selectFrom);

        void searchApps(String key);

        void batchAddApps(ArrayList<AppInfoLite> list);

        void downloadAdApp(String packageName);

        /**
         * Detaches the view. Results that arrive after this are dropped, because each callback
         * first checks that a view is attached.
         */
        void onDetach();
    }
}
