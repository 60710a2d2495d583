/*
 * Assigns a cleanup presenter to a cleanup activity's presenter field. create wraps a provider,
 * and injectMembers fetches one presenter from it per call and passes it to injectPresenter.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CleanupActivity_MembersInjector implements MembersInjector<CleanupActivity> {
  private final Provider<CleanupContract.Presenter<CleanupContract.View>> presenterProvider;

  public CleanupActivity_MembersInjector(Provider<CleanupContract.Presenter<CleanupContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CleanupActivity> create(Provider<CleanupContract.Presenter<CleanupContract.View>> presenterProvider) {
    return new CleanupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CleanupActivity instance) {
    // The provider is typed to the presenter interface, so whatever implementation is bound to it
    // is assigned, not only one concrete class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.clean.CleanupActivity.mPresenter")
  public static void injectPresenter(CleanupActivity instance,
      CleanupContract.Presenter<CleanupContract.View> presenter) {
    instance.presenter = presenter;
  }
}
