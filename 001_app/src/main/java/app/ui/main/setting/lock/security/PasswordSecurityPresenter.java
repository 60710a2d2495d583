package app.ui.main.setting.lock.security;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.lock.LockPatternChecker;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PasswordSecurityPresenter<V extends PasswordSecurityContract.View2> extends BasePresenter<V>
        implements PasswordSecurityContract.Presenter<V> {

    @Inject
    public PasswordSecurityPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                     CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public String getSecurityQuestion() {
        return LockPatternChecker.getSecurityQuestion();
    }

    @Override
    public void saveSecurity(String question, String answer) {
        LockPatternChecker.saveSecurity(question, answer);
        getMvpView().onSecuritySaved();
    }

    @Override
    public void checkAnswer(String answer) {
        getMvpView().onAnswerChecked(LockPatternChecker.checkSecurityAnswer(answer));
    }
}
