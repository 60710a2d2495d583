package app.ui.main.setting.lock;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.lock.LockPatternChecker;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LockPresenter<V extends LockContract.View2> extends BasePresenter<V>
        implements LockContract.Presenter<V> {

    @Inject
    public LockPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public boolean isSecuritySet() {
        return LockPatternChecker.isSecuritySet();
    }

    @Override
    public void clearLock() {
        LockPatternChecker.clearPattern();
        getMvpView().onLockCleared();
    }
}
