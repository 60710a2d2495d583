/*
 * Both calls are synchronous and go to the static Beta API. The presenter keeps no upgrade state,
 * so each loadUpgradeInfo reads whatever Beta holds at that moment and can give a different answer
 * on the next call.
 */
package app.ui.main.setting.upgrade;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Reads the pending upgrade from Bugly and starts it.
 */
public class UpgradePresenter<V extends UpgradeContract.View> extends BasePresenter<V>
        implements UpgradeContract.Presenter<V> {

    @Inject
    public UpgradePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                            CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadUpgradeInfo() {
        UpgradeInfo info = Beta.getUpgradeInfo();
        // The null check alone chooses the branch. Any non-null info, forced or not, goes to
        // showUpgradeInfo.
        if (info == null) {
            getMvpView().showNoUpgrade();
        } else {
            getMvpView().showUpgradeInfo(info);
        }
    }

    /**
     * A manual, non-silent check: Bugly takes the user through the download itself.
     */
    @Override
    public void startUpgrade() {
        Beta.checkUpgrade(true, false);
    }
}
