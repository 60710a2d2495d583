/*
 * Pairs a batch-uninstall view and presenter: the presenter loads apps and uninstalls a chosen
 * list, while the view shows the list, per-app progress against a total, and errors.
 */
package app.ui.batchuninstall;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface BatchUninstallContract {

    interface View extends MvpView {

        void showAppList(List<VirtualAppInfo> appInfoList,int totalCount);

        void showUninstallProgress(int index,int totalCount);

        void showUninstallError();

        void showProgress();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void loadApps();

        void uninstallApps(List<VirtualAppInfo> appInfoList);
    }
}
