/*
 * Fills the camera disguise activity's presenter field. A provider of camera disguise presenters
 * is kept from construction. injectMembers fetches one presenter from it on each call and passes
 * it to injectPresenter. The static create and injectPresenter can be used without holding an
 * injector instance.
 */
package app.ui.cameradisguise.di;

import com.ixvirex.adocker.ui.main.setting.cameradisguise.CameraDisguiseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CameraDisguiseMembersInjector implements MembersInjector<CameraDisguiseActivity> {
  private final Provider<CameraDisguisePresenter<CameraDisguiseContract.View>> presenterProvider;

  public CameraDisguiseMembersInjector(
      Provider<CameraDisguisePresenter<CameraDisguiseContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraDisguiseActivity> create(
      Provider<CameraDisguisePresenter<CameraDisguiseContract.View>> presenterProvider) {
    return new CameraDisguiseMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraDisguiseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.cameradisguise.CameraDisguiseActivity.mPresenter")
  public static void injectPresenter(CameraDisguiseActivity instance, Object presenter) {
    // Takes an Object and casts it to the raw presenter type, so a value of any other type fails
    // here with a ClassCastException.
    instance.presenter = (CameraDisguisePresenter) presenter;
  }
}
