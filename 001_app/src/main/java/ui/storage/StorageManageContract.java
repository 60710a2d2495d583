/*
 * Pairs a storage-management presenter that can be asked to refresh with a view that displays one
 * AppStorageInfo result.
 */
package ui.storage;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;

public interface StorageManageContract {
  interface Presenter<V extends View> extends MvpPresenter<V> {
    void refresh();
  }

  interface View extends MvpView {
    void showAppStorageInfo(StorageManagePresenter.AppStorageInfo appStorageInfo);
  }
}
