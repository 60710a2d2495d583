/*
 * Presenter for the app lock settings. Every lock getter and setter passes straight through to the
 * static LockPatternChecker, so the presenter holds no lock state of its own. loadTimeOptions
 * parses the auto-lock choices from an app asset.
 */
package app.ui.main.setting.lock;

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

public class LockPresenter<V extends LockContract.View> extends BasePresenter<V>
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
        // The pattern is cleared before the view is told, so a view that reads the lock state
        // again inside onLockCleared sees it cleared.
        LockPatternChecker.clearPattern();
        getMvpView().onLockCleared();
    }

    @Override
    public boolean isAutoLock() {
        return LockPatternChecker.isAutoLock();
    }

    @Override
    public void setAutoLock(boolean enabled) {
        LockPatternChecker.setAutoLock(enabled);
    }

    @Override
    public int getAutoLockTime() {
        return LockPatternChecker.getAutoLockTime();
    }

    @Override
    public void setAutoLockTime(int minutes) {
        LockPatternChecker.setAutoLockTime(minutes);
    }

    @Override
    public List<Integer> loadTimeOptions() {
        // The asset is read as UTF-8, and try-with-resources closes the reader even when parsing
        // throws. Gson expects a JSON array of integers; for example, [1, 5, 10] becomes the
        // minutes 1, 5 and 10.
        try (Reader reader = new InputStreamReader(
                ADockerApp.getApp().getAssets().open(AppConstants.OPTIONS_SEED_PATH), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Integer>>() {
            }.getType());
        } catch (IOException e) {
            Logger.e("ADocker", e);
            return Collections.emptyList();
        }
    }
}
