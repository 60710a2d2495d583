/*
 * Supplies a TracelessListAppActivity with its presenter. create wraps a provider, injectMembers
 * obtains one presenter from it per call, and injectPresenter writes that presenter into the
 * activity's mPresenter field.
 */
package ui.traceless;

import com.ixvirex.adocker.ui.main.setting.tracelessinstall.TracelessListAppActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TracelessListAppActivity_MembersInjector
    implements MembersInjector<TracelessListAppActivity> {
  private final Provider<TracelessListAppPresenter<TracelessListAppContract.View>>
      presenterProvider;

  public TracelessListAppActivity_MembersInjector(
      Provider<TracelessListAppPresenter<TracelessListAppContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TracelessListAppActivity> create(
      Provider<TracelessListAppPresenter<TracelessListAppContract.View>> presenterProvider) {
    return new TracelessListAppActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TracelessListAppActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Callable on its own with a presenter already built. The quoted field path must be kept in step
   * with the activity, and mPresenter must remain public because the activity sits in a different
   * package.
   */
  @InjectedFieldSignature(
      "com.ixvirex.adocker.ui.main.setting.tracelessinstall.TracelessListAppActivity.mPresenter")
  public static void injectPresenter(
      TracelessListAppActivity instance,
      TracelessListAppPresenter<TracelessListAppContract.View> presenter) {
    instance.mPresenter = presenter;
  }
}
