/*
 * Fills the separation disguise activity's presenter field. The injector keeps a provider of
 * separation disguise presenters from construction. injectMembers fetches one presenter from it on
 * each call and passes it to the static injectPresenter. create is a static shortcut for the
 * constructor.
 */
package app.ui.separationdisguise.di;

import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SeparationDisguiseMembersInjector implements MembersInjector<SeparationDisguiseActivity> {
  private final Provider<SeparationDisguisePresenter<SeparationDisguiseContract.View>> presenterProvider;

  public SeparationDisguiseMembersInjector(
      Provider<SeparationDisguisePresenter<SeparationDisguiseContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SeparationDisguiseActivity> create(
      Provider<SeparationDisguisePresenter<SeparationDisguiseContract.View>> presenterProvider) {
    return new SeparationDisguiseMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SeparationDisguiseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity.mPresenter")
  public static void injectPresenter(SeparationDisguiseActivity instance,
      SeparationDisguisePresenter<SeparationDisguiseContract.View> presenter) {
    // The parameter already has the presenter type, so this plain assignment needs no cast. It
    // replaces whatever the field held before.
    instance.presenter = presenter;
  }
}
