/*
 * Ties the security question screen to its presenter. Reads are plain synchronous returns.
 * saveSecurity reports back through onSecuritySaved once the question is stored, and checkAnswer
 * reports through onAnswerChecked with true or false.
 */
package app.ui.main.setting.lock.security;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The security question (set it, or answer it to reset a forgotten pattern) and its presenter.
 */
public interface PasswordSecurityContract {

    interface View extends MvpView {

        void onSecuritySaved();

        void onAnswerChecked(boolean correct);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * The stored question, or null when none is set.
         */
        String getSecurityQuestion();

        /**
         * The questions offered, from the questions seed.
         */
        List<String> loadQuestions();

        void saveSecurity(String question, String answer);

        void checkAnswer(String answer);
    }
}
