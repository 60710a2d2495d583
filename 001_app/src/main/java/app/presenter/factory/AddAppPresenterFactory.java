/*
 * Lets dependency injection build AddAppPresenter. create wraps three providers in a factory, and
 * each get() reads the providers and passes their values to newInstance, which calls the
 * constructor. Each call to get() makes a new presenter.
 */
package app.presenter.factory;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new AddAppPresenter on every get() and caches nothing, so each caller receives its own
 * presenter instance.
 */
public final class AddAppPresenterFactory<V extends AddAppContract.AddAppView>
		implements Factory<AddAppPresenter<V>> {
	/**
	 * Providers, not values, are stored, so each get() can receive different dependencies.
	 */
	private final Provider<UserDataManager> dataManagerProvider;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<CompositeDisposable> disposablesProvider;

	public AddAppPresenterFactory(Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		this.dataManagerProvider = dataManagerProvider;
		this.schedulerProvider = schedulerProvider;
		this.disposablesProvider = disposablesProvider;
	}

	@Override
	public AddAppPresenter<V> get() {
		// All three dependencies are drawn from their providers at call time, so the provider
		// scoping decides whether they are shared between presenters.
		return newInstance(
				dataManagerProvider.get(),
				schedulerProvider.get(),
				disposablesProvider.get());
	}

	/**
	 * V cannot be inferred from the arguments, so a caller that needs a specific view type
	 * supplies it explicitly.
	 */
	public static <V extends AddAppContract.AddAppView> AddAppPresenterFactory<V> create(
			Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		return new AddAppPresenterFactory<V>(
				dataManagerProvider, schedulerProvider, disposablesProvider);
	}

	/**
	 * Builds the presenter from ready values, bypassing the providers.
	 */
	public static <V extends AddAppContract.AddAppView> AddAppPresenter<V> newInstance(
			UserDataManager dataManager,
			SchedulerProvider schedulerProvider,
			CompositeDisposable disposables) {
		return new AddAppPresenter<V>(
				dataManager, schedulerProvider, disposables);
	}
}
