/*
 * Sets the backup-and-recovery activity's presenter: injectMembers draws one presenter from the
 * stored provider and hands it to injectPresenter. create offers the same construction as a static
 * method returning the MembersInjector interface.
 */
package g.i.a.h.d.a0.backup;

import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BackupActivityMembersInjector implements MembersInjector<BackupAndRecoveryActivity> {
    /**
     * Set once at construction; each injectMembers call reads it again, so the activity receives
     * whatever instance the provider returns at that moment.
     */
    private final Provider<BackupPresenter<BackupContract.View>> mPresenterProvider;

    public BackupActivityMembersInjector(Provider<BackupPresenter<BackupContract.View>> presenterProvider) {
        mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<BackupAndRecoveryActivity> create(Provider<BackupPresenter<BackupContract.View>> presenterProvider) {
        return new BackupActivityMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(BackupAndRecoveryActivity instance) {
        injectPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Writes the field directly, so presenter must stay non-private and keep the name given in
     * this signature annotation.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity.presenter")
    public static void injectPresenter(BackupAndRecoveryActivity instance, BackupPresenter<BackupContract.View> presenter) {
        instance.presenter = presenter;
    }
}
