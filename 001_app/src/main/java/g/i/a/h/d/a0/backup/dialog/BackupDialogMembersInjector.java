/*
 * Sets the backup dialog fragment's presenter: injectMembers takes a presenter from the stored
 * provider and passes it to injectPresenter, which writes the fragment's field. create is a static
 * wrapper around the constructor.
 */
package g.i.a.h.d.a0.backup.dialog;

import com.ixvirex.adocker.ui.main.setting.backup.settings.BackupDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BackupDialogMembersInjector implements MembersInjector<BackupDialogFragment> {
  /**
   * Read on every injectMembers call rather than once, so repeated injection asks the provider
   * again.
   */
  private final Provider<DialogPresenter<DialogContract.View>> mPresenterProvider;

  public BackupDialogMembersInjector(Provider<DialogPresenter<DialogContract.View>> presenterProvider) {
    mPresenterProvider = presenterProvider;
  }

  public static MembersInjector<BackupDialogFragment> create(Provider<DialogPresenter<DialogContract.View>> presenterProvider) {
    return new BackupDialogMembersInjector(presenterProvider);
  }


  @Override
  public void injectMembers(BackupDialogFragment instance) {
    injectPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay non-private and keep the name given in this
   * signature annotation.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.backup.settings.BackupDialogFragment.presenter")
  public static void injectPresenter(BackupDialogFragment instance, DialogPresenter<DialogContract.View> presenter) {
    instance.presenter = presenter;
  }
}
