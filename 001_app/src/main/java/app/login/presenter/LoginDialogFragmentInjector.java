/*
 * Fills the login dialog's presenter field through Dagger's members-injection interface: create
 * wraps a provider, and each injectMembers call asks that provider for a presenter and hands it to
 * the static injectPresenter, which does the single field assignment.
 */
package app.login.presenter;

import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginDialogFragmentInjector
		implements MembersInjector<LoginDialogFragment> {
	private final Provider<LoginContract.LoginPresenterContract<LoginContract.LoginView>> presenterProvider;

	public LoginDialogFragmentInjector(
			Provider<LoginContract.LoginPresenterContract<LoginContract.LoginView>> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(LoginDialogFragment instance) {
		// Asks the provider on every call, so whether fragments share one presenter depends on how
		// the provider is bound.
		injectPresenter(instance, presenterProvider.get());
	}

	public static  MembersInjector<LoginDialogFragment> create(
			Provider<LoginContract.LoginPresenterContract<LoginContract.LoginView>> presenterProvider) {
	       return new LoginDialogFragmentInjector(presenterProvider);
	}

	@InjectedFieldSignature("com.ixvirex.adocker.ui.main.login.LoginDialogFragment.mPresenter")
	public static void injectPresenter(LoginDialogFragment instance,
			LoginContract.LoginPresenterContract<LoginContract.LoginView> presenter) {
		instance.presenter = presenter;
	}
}
