/*
 * Dagger members injector for the clean whitelist activity. injectMembers takes a presenter from
 * the provider and passes it to injectPresenter, which stores it in the activity's presenter
 * field. The static create and injectPresenter let a component build the injector or set the field
 * without an injector instance.
 */
package app.ui.whitelist;

import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CleanWhiteListActivityInjector implements MembersInjector<CleanWhiteListActivity> {
  private final Provider<CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView>> presenterProvider;

  public CleanWhiteListActivityInjector(
      Provider<CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CleanWhiteListActivity> create(
      Provider<CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView>> presenterProvider) {
    return new CleanWhiteListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CleanWhiteListActivity instance) {
    // The provider is asked again on each injection, so a later injection replaces the presenter
    // the activity held before.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity.mPresenter")
  public static void injectPresenter(
      CleanWhiteListActivity instance,
      CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView> presenter) {
    instance.presenter = presenter;
  }
}
