/*
 * Assigns a dark mode presenter from a provider to the dark mode activity's presenter field.
 * injectMembers draws a value from the provider on each call and delegates to the static
 * injectPresenter. That method can also be called directly with any presenter instance.
 */
package app.ui.darkmode.di;

import com.ixvirex.adocker.ui.main.setting.darkmode.DarkModeActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DarkModeMembersInjector implements MembersInjector<DarkModeActivity> {
  private final Provider<DarkModePresenter<DarkModeContract.View>> presenterProvider;

  public DarkModeMembersInjector(
      Provider<DarkModePresenter<DarkModeContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DarkModeActivity> create(
      Provider<DarkModePresenter<DarkModeContract.View>> presenterProvider) {
    return new DarkModeMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DarkModeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.darkmode.DarkModeActivity.mPresenter")
  public static void injectPresenter(DarkModeActivity instance,
      DarkModePresenter<DarkModeContract.View> presenter) {
    // The parameter already has the presenter type, so the assignment needs no cast.
    instance.presenter = presenter;
  }
}
