/*
 * Dagger members injector for the web activity. injectMembers takes a presenter from the provider,
 * and injectPresenter writes it straight into the activity's mPresenter field. The static helpers
 * let a component create the injector or set the field directly.
 */
package app.ui.web;

import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WebActivityInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter<WebContact.View>> presenterProvider;

  public WebActivityInjector(Provider<WebPresenter<WebContact.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<WebPresenter<WebContact.View>> presenterProvider) {
    return new WebActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // The provider is asked on every injection, so injecting twice replaces the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.web.WebActivity.mPresenter")
  public static void injectPresenter(
      WebActivity instance, WebPresenter<WebContact.View> presenter) {
    instance.mPresenter = presenter;
  }
}
