package app.home;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home app grid contract. The presenter owns loading, installing, uninstalling, repairing and
 * restoring backups. The view only shows lists, progress and dialogs.
 */
public interface HomeContract {

    interface View extends MvpView {
        void onRecoveryFinished();

        void showApps(List<VirtualAppInfo> appList);

        void addAppView(VirtualAppInfo app);

        void updateApp(VirtualAppInfo appInfo);

        void removeAppAt(VirtualAppInfo app, int pos);

        void showEditDialog();

        void showRecoveryProgress(int position, int total);

        void deleteApp(String packageName);

        void onVipExpired();

        void onLogout();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void loadApps();

        void installApp(AppInfoLite appInfo);

        void uninstallApp(VirtualAppInfo app, int pos);

        void saveAppIndex(VirtualAppInfo app, int pos);

        boolean isShortcutNoRemind();

        void deleteApp(String packageName);

        boolean isLoaded();

        void refreshApps();

        void repairApp(Context context, VirtualAppInfo vApp);

        void setEmptyState(boolean isEmpty);

        void setShortcutNoRemind(boolean noRemind);

        /**
         * restoreBackups takes a mutable ArrayList of BaseAppInfo, a wider type than the VirtualAppInfo
         * used by the other methods.
         */
        void restoreBackups(ArrayList<BaseAppInfo> apps);
    }
}
