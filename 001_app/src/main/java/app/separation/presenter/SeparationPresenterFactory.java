/*
 * Supplies SeparationPresenter instances for Dagger: create keeps three providers, and each get
 * call takes one value from each and passes them to newInstance, which runs the injected
 * constructor. Because get queries the providers every time, whether presenters share the data
 * manager, schedulers or disposable set depends only on how those providers are bound.
 */
package app.separation.presenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * @param <V> SeparationView
 *
 */
public final class SeparationPresenterFactory<V extends SeparationContract.SeparationView>
		implements Factory<SeparationPresenter<V>> {
	private final Provider<UserDataManager> dataManagerProvider;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<CompositeDisposable> disposablesProvider;

	public SeparationPresenterFactory(Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		this.dataManagerProvider = dataManagerProvider;
		this.schedulerProvider = schedulerProvider;
		this.disposablesProvider = disposablesProvider;
	}

	@Override
	public SeparationPresenter<V> get() {
		// Arguments are drawn in the constructor's order: data manager, schedulers, then
		// disposables.
		return newInstance(
				dataManagerProvider.get(),
				schedulerProvider.get(),
				disposablesProvider.get());
	}

	public static <V extends SeparationContract.SeparationView> SeparationPresenterFactory<V> create(
			Provider<UserDataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> disposablesProvider) {
		return new SeparationPresenterFactory<V>(
				dataManagerProvider, schedulerProvider, disposablesProvider);
	}

	/**
	 * Builds a presenter directly from ready dependencies, bypassing the providers; V is erased at
	 * runtime.
	 */
	public static <V extends SeparationContract.SeparationView> SeparationPresenter<V> newInstance(
			UserDataManager dataManager,
			SchedulerProvider schedulerProvider,
			CompositeDisposable disposables) {
		return new SeparationPresenter<V>(
				dataManager, schedulerProvider, disposables);
	}
}
