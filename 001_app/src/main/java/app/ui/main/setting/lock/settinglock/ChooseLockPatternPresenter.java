/*
 * Presenter for the pattern-setting screen. It stores the chosen cells through the static
 * LockPatternChecker and then tells the view, both synchronously, and it adds no checks of its own
 * on the cells.
 */
package app.ui.main.setting.lock.settinglock;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.lock.LockPatternChecker;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ChooseLockPatternPresenter<V extends ChooseLockPatternContract.View> extends BasePresenter<V>
        implements ChooseLockPatternContract.Presenter<V> {

    @Inject
    public ChooseLockPatternPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                      CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void savePattern(List<Integer> cells) {
        // The pattern is saved before onPatternSaved is called, so the view's reaction sees the
        // new pattern already stored.
        LockPatternChecker.savePattern(cells);
        getMvpView().onPatternSaved();
    }
}
