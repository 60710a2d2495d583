/*
 * Puts a camera presenter into the camera activity's presenter field. The injector keeps a
 * provider of camera presenters from construction. injectMembers draws one presenter from it on
 * each call and passes it to the static injectPresenter, which stores it in the field.
 */
package app.ui.cameradisguise.camera.di;

import com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CameraMembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraPresenter<CameraContract.View>> presenterProvider;

  public CameraMembersInjector(Provider<CameraPresenter<CameraContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
          Provider<CameraPresenter<CameraContract.View>> presenterProvider) {
    return new CameraMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity.mPresenter")
  public static void injectPresenter(CameraActivity instance, Object presenter) {
    // The parameter is typed Object, so this raw cast is where a value of another type fails, with
    // a ClassCastException.
    instance.presenter = (CameraPresenter) presenter;
  }
}
