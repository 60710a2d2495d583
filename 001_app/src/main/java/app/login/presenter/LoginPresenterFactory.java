/*
 * Builds LoginPresenter instances for Dagger: create stores three providers, and get draws one
 * value from each on every call and passes them to newInstance, which calls the injected
 * constructor. Holding providers instead of values lets each get receive whatever the providers
 * supply at that moment.
 */
package app.login.presenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * @param <V> LoginView
 *
 */
public final class LoginPresenterFactory<V extends LoginContract.LoginView>
		implements Factory<LoginPresenter<V>> {
	/**
	 * Each provider is queried once per get call, in constructor-argument order.
	 */
	private final Provider<UserDataManager> dataManagerProvider;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<CompositeDisposable> disposablesProvider;

	public LoginPresenterFactory(Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		this.dataManagerProvider = dataManagerProvider;
		this.schedulerProvider = schedulerProvider;
		this.disposablesProvider = disposablesProvider;
	}

	@Override
	public LoginPresenter<V> get() {
		return newInstance(
				dataManagerProvider.get(),
				schedulerProvider.get(),
				disposablesProvider.get());
	}

	public static <V extends LoginContract.LoginView> LoginPresenterFactory<V> create(
			Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		return new LoginPresenterFactory<V>(
				dataManagerProvider, schedulerProvider, disposablesProvider);
	}

	/**
	 * Usable without a factory when the three dependencies are already in hand; V is only a type
	 * parameter and adds no runtime check.
	 */
	public static <V extends LoginContract.LoginView> LoginPresenter<V> newInstance(
			UserDataManager dataManager,
			SchedulerProvider schedulerProvider,
			CompositeDisposable disposables) {
		return new LoginPresenter<V>(
				dataManager, schedulerProvider, disposables);
	}
}
