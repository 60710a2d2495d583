/*
 * Presenter for the pattern check. It asks the static LockPatternChecker whether the drawn cells
 * match and turns the answer into one view callback, synchronously on the caller's thread.
 */
package app.ui.main.setting.lock.confirmlock;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.lock.LockPatternChecker;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ConfirmLockPresenter<V extends ConfirmLockContract.View> extends BasePresenter<V>
        implements ConfirmLockContract.Presenter<V> {

    @Inject
    public ConfirmLockPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void checkPattern(List<Integer> cells) {
        if (LockPatternChecker.checkPattern(cells)) {
            getMvpView().onPatternVerified();
        } else {
            getMvpView().onPatternWrong();
        }
    }

    @Override
    public boolean isSecuritySet() {
        // This is the same LockPatternChecker query that LockPresenter uses, so both screens agree
        // on whether a security question is set.
        return LockPatternChecker.isSecuritySet();
    }
}
