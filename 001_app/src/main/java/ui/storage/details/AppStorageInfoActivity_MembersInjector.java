/*
 * Injects the presenter into an AppStorageInfoActivity. injectMembers requests a value from the
 * provider on each call and passes it to injectPresenter, which writes the activity's mPresenter
 * field.
 */
package ui.storage.details;

import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AppStorageInfoActivity_MembersInjector
    implements MembersInjector<AppStorageInfoActivity> {
  private final Provider<AppStorageInfoPresenter<AppStorageInfoContract.View>>
      presenterProvider;

  public AppStorageInfoActivity_MembersInjector(
      Provider<AppStorageInfoPresenter<AppStorageInfoContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppStorageInfoActivity> create(
      Provider<AppStorageInfoPresenter<AppStorageInfoContract.View>> presenterProvider) {
    return new AppStorageInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppStorageInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The string must match the real field path. Because the activity lives in another package,
   * mPresenter has to stay public for this assignment to compile.
   */
  @InjectedFieldSignature(
      "com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity.mPresenter")
  public static void injectPresenter(
      AppStorageInfoActivity instance,
      AppStorageInfoPresenter<AppStorageInfoContract.View> presenter) {
    instance.mPresenter = presenter;
  }
}
