/*
 * Presenter behind the clone launch screen. It hands out a random per-instance id for the launch
 * report, passes the launch permission question to the base VIP check, and logs and counts each
 * launch.
 */
package app.ui.main.home.open;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.statistics.AnalyticsLogger;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the clone launch screen.
 */
public class SeparationOpeningPresenter<V extends SeparationOpeningContract.View>
        extends BasePresenter<V> implements SeparationOpeningContract.Presenter<V> {

    /**
     * One id per presenter, so one per opening of the launch screen.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    @Inject
    public SeparationOpeningPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                      CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isLaunchAllowed(String event) {
        // Delegates entirely to BasePresenter's checkVipPermission with the event name; the answer
        // is whatever that check decides.
        return checkVipPermission(event);
    }

    @Override
    public void recordLaunch(String packageName, int userId) {
        // %d takes the virtual user id, giving e.g. launch com.example.app in user#1.
        Logger.info("ADocker", "launch %s in user#%d", packageName, userId);
        AnalyticsLogger.logLaunch();
    }
}
