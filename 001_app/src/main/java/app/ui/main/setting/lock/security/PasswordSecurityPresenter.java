/*
 * Presenter for the security question. Storing, reading and checking all pass through to the
 * static LockPatternChecker, and the list of offered questions is parsed from an app asset on the
 * caller's thread.
 */
package app.ui.main.setting.lock.security;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirex.adocker.ADockerApp;

import app.config.AppConstants;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.lock.LockPatternChecker;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PasswordSecurityPresenter<V extends PasswordSecurityContract.View> extends BasePresenter<V>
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
    public List<String> loadQuestions() {
        // The asset is read as UTF-8 and closed by try-with-resources. Gson expects a JSON array
        // of strings, one string for each offered question.
        try (Reader reader = new InputStreamReader(
                ADockerApp.getApp().getAssets().open(AppConstants.QUESTIONS_SEED_PATH), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<String>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset gives an empty list, so the screen offers no questions
            // instead of failing.
            Logger.e("ADocker", e);
            return Collections.emptyList();
        }
    }

    @Override
    public void saveSecurity(String question, String answer) {
        // The view is told only after the question and answer have been stored.
        LockPatternChecker.saveSecurity(question, answer);
        getMvpView().onSecuritySaved();
    }

    @Override
    public void checkAnswer(String answer) {
        // LockPatternChecker does the comparison, and its boolean reaches the view unchanged.
        getMvpView().onAnswerChecked(LockPatternChecker.checkSecurityAnswer(answer));
    }
}
