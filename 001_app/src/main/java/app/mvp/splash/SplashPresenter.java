/*
 * Presenter for the splash screen whose only work of its own is reading the UI mode from the user
 * data manager.
 */
package app.mvp.splash;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * 启动页面MvpPresenter
 */
public class SplashPresenter<V extends SplashContract.View>
        extends BasePresenter<V>
        implements SplashContract.Presenter<V> {

    private static final String TAG = "SplashPresenter";

    @Inject
    public SplashPresenter(UserDataManager dataManager,
                                     SchedulerProvider schedulerProvider,
                                     CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void attachView(V mvpView) {
        // Only delegates to the base attach and adds no behaviour of its own.
        super.attachView(mvpView);
    }

    @Override
    public int getUiMode() {
        // Returns the data manager's value as is, with no default or mapping applied here.
        return getDataManager().getUiMode();
    }
}
