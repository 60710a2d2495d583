/*
 * Runs one of two flows picked by the destination extra. In set mode the spinner lists the
 * presenter's questions and OK saves the chosen question with the typed answer. In forget mode the
 * spinner holds only the stored question, locked, and OK has the presenter check the answer. The
 * presenter replies through onSecuritySaved or onAnswerChecked, and a correct answer moves on to
 * setting a new pattern.
 */
package com.ixvirex.adocker.ui.main.setting.lock.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.config.AppConstants;
import app.ui.main.setting.lock.security.PasswordSecurityContract;
import app.ui.main.setting.lock.security.PasswordSecurityPresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The security question. Opened to set it, the user picks a question from the seed list and types
 * its answer; opened for a forgotten pattern, the user answers the stored question and then sets a
 * new pattern.
 */
public class PasswordSecurityActivity extends BaseSplashActivity implements PasswordSecurityContract.View {

    @Inject
    public PasswordSecurityPresenter<PasswordSecurityContract.View> mPresenter;

    private Spinner questionSpinner;
    private EditText answerEdit;
    /**
     * True only when the destination is DESTINATION_FORGET_PWD; any other or missing value means
     * set mode.
     */
    private boolean forgetMode;

    public static Intent createIntent(Context context, String destination) {
        return new Intent(context, PasswordSecurityActivity.class)
                .putExtra(AppConstants.EXTRA_DESTINATION, destination);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPasswordSecurityActivity(this);
        setContentView(R.layout.activity_password_security);
        forgetMode = AppConstants.DESTINATION_FORGET_PWD.equals(
                getIntent().getStringExtra(AppConstants.EXTRA_DESTINATION));
        TitleBar titleBar = findViewById(R.id.password_security_titlebar);
        questionSpinner = findViewById(R.id.sp_security_question);
        answerEdit = findViewById(R.id.et_security_answer);
        Button okButton = findViewById(R.id.btn_security_ok);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        mPresenter.attachView(this);

        // In forget mode the list has one item, the stored question, and the spinner is disabled
        // below so it cannot be changed.
        List<String> questions = forgetMode
                ? Collections.singletonList(mPresenter.getSecurityQuestion()) : mPresenter.loadQuestions();
        questionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, questions));
        questionSpinner.setEnabled(!forgetMode);
        okButton.setOnClickListener(v -> onOkClick());
    }

    private void onOkClick() {
        String answer = answerEdit.getText().toString();
        // An answer of only spaces counts as empty, but the untrimmed text is what gets checked or
        // saved.
        if (TextUtils.isEmpty(answer.trim())) {
            showMessageRes(R.string.security_answer_empty);
            return;
        }
        if (forgetMode) {
            mPresenter.checkAnswer(answer);
            return;
        }
        // The adapter holds strings, so the cast matches it; with an empty list getSelectedItem
        // returns null and the empty check stops the save.
        String question = (String) questionSpinner.getSelectedItem();
        if (TextUtils.isEmpty(question)) {
            showMessageRes(R.string.security_question_empty);
            return;
        }
        mPresenter.saveSecurity(question, answer);
    }

    @Override
    public void onSecuritySaved() {
        showMessageRes(R.string.security_saved);
        finish();
    }

    @Override
    public void onAnswerChecked(boolean correct) {
        if (correct) {
            // The new pattern screen opens with the reset destination, and this screen finishes so
            // going back does not return to the question.
            startActivity(ChooseLockPatternActivity.createIntent(this, AppConstants.DESTINATION_RESET_PATTERN));
            finish();
        } else {
            showMessageRes(R.string.security_answer_wrong);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
