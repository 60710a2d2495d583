/*
 * Pairs the backup screen's view callbacks with a presenter that lists backups and runs a batch
 * backup, restore or delete over chosen apps.
 */
package g.i.a.h.d.a0.backup;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface BackupContract {

    interface View extends MvpView {
        /**
         * The presenter passes the list's own size as totalSize.
         */
        void showBackups(List<VirtualAppInfo> appInfos, int totalSize);

        /**
         * current is the zero-based index of the item last finished; the first call passes 0
         * before any work.
         */
        void showProgress(int current, int total);

        /** succeeded is false when a file operation failed partway. */
        void onOperationDone(boolean succeeded);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void loadData();

        void runBackupOperation(ArrayList<VirtualAppInfo> appList, BackupAndRecoveryActivity.Mode mode);
    }
}
