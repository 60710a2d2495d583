/*
 * Contract for a single-app backup dialog: the presenter loads one app's backup info and backs up
 * or restores its data, and the view shows the info and the result.
 */
package g.i.a.h.d.a0.backup.dialog;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface DialogContract {

  interface View extends MvpView {
    void showBackupInfo(VirtualAppInfo appInfo);
    /** succeeded is false when copying the data failed. */
    void onOperationDone(boolean succeeded);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {
    void loadBackupInfo(VirtualAppInfo appInfo);
    void restoreData(String pkg, int uid);
      void backupData(String pkg, int uid);
  }

}
