/*
 * Supplies a MainActivity with its presenter. The stored provider is asked for a presenter on each
 * injectMembers call, and the static injectMPresenter assigns the result to the activity's
 * presenter field. injectMPresenter can also be called directly with an existing presenter.
 */
package app.ui.main;

import com.ixvirex.adocker.ui.main.MainActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.MainPresenterContract<MainContract.MainViewContract>> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<MainContract.MainPresenterContract<MainContract.MainViewContract>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainContract.MainPresenterContract<MainContract.MainViewContract>> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.MainActivity.mPresenter")
  public static void injectMPresenter(
      MainActivity instance,
      MainContract.MainPresenterContract<MainContract.MainViewContract> presenter) {
    // The write targets the activity field named presenter, so that field must stay visible to
    // this class.
    instance.presenter = presenter;
  }
}
