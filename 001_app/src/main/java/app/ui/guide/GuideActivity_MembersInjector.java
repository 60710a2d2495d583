/*
 * Sets the presenter on a GuideActivity from a provider. The constructor or create stores the
 * provider. Each injectMembers call asks the provider for a presenter and writes it into the
 * activity's mPresenter field through injectMPresenter. The static injectMPresenter can also be
 * called directly with a presenter already in hand, without the provider.
 */
package app.ui.guide;

import com.ixvirex.adocker.ui.guide.GuideActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<GuideContract.GuidePresenterContract<GuideContract.GuideViewContract>> presenterProvider;

  public GuideActivity_MembersInjector(
      Provider<GuideContract.GuidePresenterContract<GuideContract.GuideViewContract>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<GuideContract.GuidePresenterContract<GuideContract.GuideViewContract>> presenterProvider) {
    return new GuideActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // The provider is asked on every call, so whether two activities get the same presenter
    // depends on what the provider returns.
    injectMPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.guide.GuideActivity.mPresenter")
  public static void injectMPresenter(
      GuideActivity instance,
      GuideContract.GuidePresenterContract<GuideContract.GuideViewContract> presenter) {
    instance.mPresenter = presenter;
  }
}
