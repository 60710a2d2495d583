/*
 * Builds the disguise choices for a clone and stores the chosen one. loadRecommendItems runs on
 * the caller's thread: it looks up each package name from RecommendConfigManager in PackageManager
 * and places the hits between a leading original-icon item and a trailing custom slot.
 * updateDisguise writes the edited AppInfoEntity through the data manager on the io scheduler and
 * tells the view on the ui scheduler.
 */
package app.ui.main.setting.disguise.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvirex.adocker.data.model.disguise.RecommendItemInfo;

import app.config.RecommendConfigManager;
import app.data.UserDataManager;
import app.entity.AppInfoEntity;
import app.presenter.base.BasePresenter;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Offers the recommended disguises and stores the one chosen for a clone.
 */
public class DisguisePresenter<V extends DisguiseContract.DisguiseView> extends BasePresenter<V>
        implements DisguiseContract.Presenter<V> {

    @Inject
    public DisguisePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void onAttach(V view) {
        attachView(view);
    }

    @Override
    public void onDetach() {
        detachView();
    }

    /**
     * The original icon first (state -1), one item per package of the server's recommend list
     * that this device has (its icon and label), and the custom-image slot last. The dialog fills
     * in the original icon and the slot's image.
     */
    @Override
    public void loadRecommendItems(Context context) {
        PackageManager pm = context.getPackageManager();
        List<RecommendItemInfo> items = new ArrayList<>();
        RecommendItemInfo original = new RecommendItemInfo();
        original.setState(-1);
        items.add(original);
        for (String packageName : RecommendConfigManager.getRecommends()) {
            try {
                // Flags 0: only the basic ApplicationInfo is needed for the label and icon.
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                RecommendItemInfo item = new RecommendItemInfo();
                item.setLabel(info.loadLabel(pm).toString());
                // Labels and icons load synchronously, so each recommended package adds time on
                // the calling thread.
                item.setDrawable(info.loadIcon(pm));
                items.add(item);
            } catch (PackageManager.NameNotFoundException e) {
                // Not on this device: not offered.
            }
        }
        // The blank slot is always appended, so the list has at least two entries even when no
        // recommended package is installed.
        items.add(new RecommendItemInfo());
        if (isViewAttached()) {
            getMvpView().showRecommendItems(items);
        }
    }

    /**
     * Replaces the clone's stored row, then has the clone list refreshed. The dialog closes right
     * after this call, so the work is not cancelled when the view detaches.
     */
    @Override
    public void updateDisguise(AppInfoEntity appInfo) {
        // The view is captured before the asynchronous write, so the callback can still reach it
        // after the dialog detaches.
        V view = getMvpView();
        // The subscription is not added to the disposables, so detaching does not cancel it; the
        // returned ids are ignored.
        getDataManager().insertAllAsync(appInfo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(ids -> view.postEvent(), e -> Logger.error("ADocker", e));
    }
}
