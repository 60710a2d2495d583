/*
 * Fills the presenter field of a StorageManagementActivity. injectMembers pulls one presenter from
 * the stored provider and hands it to injectPresenter, which assigns it to the activity's
 * mPresenter field.
 */
package ui.storage;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StorageManagementActivity_MembersInjector
    implements MembersInjector<StorageManagementActivity> {
  private final Provider<StorageManagePresenter<StorageManageContract.View>> presenterProvider;

  public StorageManagementActivity_MembersInjector(
      Provider<StorageManagePresenter<StorageManageContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StorageManagementActivity> create(
      Provider<StorageManagePresenter<StorageManageContract.View>> presenterProvider) {
    return new StorageManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StorageManagementActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the target field as a string, so renaming or moving mPresenter in the
   * activity means this text must change too. The assignment compiles only while the field stays
   * public, because the activity lives in another package.
   */
  @InjectedFieldSignature(
      "com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity.mPresenter")
  public static void injectPresenter(
      StorageManagementActivity instance,
      StorageManagePresenter<StorageManageContract.View> presenter) {
    instance.mPresenter = presenter;
  }
}
