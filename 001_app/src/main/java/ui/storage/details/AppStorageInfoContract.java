/*
 * The view shows a status code and storage figures; the presenter clears an app's cache or data on
 * request.
 */
package ui.storage.details;

import com.ixvirex.adocker.data.model.storage.StorageData;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface AppStorageInfoContract {
  interface View extends MvpView {
    void showStatus(int status);

    void showStorageData(StorageData storageData);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {
    void clearCache();

    void clearData();
  }
}
