/*
 * Fills the settings activity's presenter field for Dagger: create wraps a provider of the
 * concrete SeparationPresenter, and injectMembers fetches one presenter per call and passes it to
 * the static injectPresenter, which assigns it.
 */
package app.separation.presenter;

import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SeparationSettingActivityInjector
		implements MembersInjector<SeparationSettingActivity> {
	private final Provider<SeparationPresenter<SeparationContract.SeparationView>> presenterProvider;

	public SeparationSettingActivityInjector(
			Provider<SeparationPresenter<SeparationContract.SeparationView>> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(SeparationSettingActivity instance) {
		// A new provider lookup happens for every activity injected, so the provider's binding
		// decides whether activities share a presenter.
		injectPresenter(instance, presenterProvider.get());
	}

	public static  MembersInjector<SeparationSettingActivity> create(
			Provider<SeparationPresenter<SeparationContract.SeparationView>> presenterProvider) {
	       return new SeparationSettingActivityInjector(presenterProvider);
	}

	@InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity.mPresenter")
	public static void injectPresenter(SeparationSettingActivity instance,
			SeparationPresenter<SeparationContract.SeparationView> presenter) {
		instance.presenter = presenter;
	}
}
