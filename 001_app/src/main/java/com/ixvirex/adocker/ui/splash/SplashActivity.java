/*
 * Decides the first screen after launch. onCreate injects dependencies, attaches the presenter and
 * applies the stored night mode, then posts one Runnable to the main looper. When it runs, that
 * Runnable opens either the guide or the main screen and finishes this activity. onDestroy removes
 * the same Runnable and detaches the presenter, undoing the setup that onCreate did.
 */
package com.ixvirex.adocker.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.config.FeatureSwitches;
import app.data.UserDataManager;
import app.mvp.splash.SplashContract;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * The launcher screen: it opens the first-run guide, once, when the guide feature is on, else the
 * main screen.
 */
public class SplashActivity extends BaseSplashActivity implements SplashContract.View {

    @Inject
    public SplashContract.Presenter<SplashContract.View> mPresenter;
    @Inject
    public UserDataManager mDataManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable is kept in a field so that removeCallbacks in onDestroy matches the exact
     * object that was posted.
     */
    private final Runnable openNext = this::openNext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because mPresenter and mDataManager stay null until it
        // runs.
        getAppComponent().injectSplashActivity(this);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        mPresenter.attachView(this);
        // The presenter's value is the stored night mode (dark mode settings), applied before
        // any screen shows.
        AppCompatDelegate.setDefaultNightMode(mPresenter.getUiMode());
        // Posting instead of calling lets onCreate return, and the night mode take effect, before
        // the next screen starts.
        handler.post(openNext);
    }

    private void openNext() {
        Intent intent;
        if (FeatureSwitches.isShowGuideEnabled() && mDataManager.isShowGuidePage()) {
            // The guide is shown once.
            mDataManager.clearShowGuidePage();
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = MainActivity.createIntent(this);
        }
        startActivity(intent);
        // Finishing means Back from the next screen leaves the app instead of returning to this
        // one.
        finish();
    }

    @Override
    public void onDestroy() {
        // If the activity dies before the posted Runnable runs, this stops it from starting a
        // screen for a finished activity.
        handler.removeCallbacks(openNext);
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
