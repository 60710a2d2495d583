/*
 * Clears app caches in the background and reports how much junk size was freed. startCleanup
 * records the current total into initialSize and clears caches on the io scheduler. It then
 * delivers the freed amount to the view on the ui scheduler. getResult compares initialSize with a
 * fresh total. Both totals read junk sizes with user id -1.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.entity.BaseAppInfo;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import app.util.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CleanupPresenter<V extends CleanupContract.View> extends BasePresenter<V> implements CleanupContract.Presenter<V> {

    /**
     * Written on the io thread by cleanAndCount. It stays 0 until startCleanup has run, so
     * getResult returns 0 before then.
     */
    public int initialSize = 0;

    @Inject
    public CleanupPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startCleanup() {
        getDisposables().add(Observable.create(emitter -> cleanAndCount(emitter))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        integer -> onCleanCount((Integer) integer),
                        throwable -> Logger.error("ADocker", throwable)));
    }

    @Override
    public int getResult() {
        // Clamped at zero, so junk that has grown back since cleanup gives 0 rather than a
        // negative number; initialSize 500 and a current total of 120 gives 380.
        return Math.max(initialSize - getTotalSize(), 0);
    }

    public  int getTotalSize(){
        int total = 0;
        Map<BaseAppInfo, Integer> map = AppSettingsManager.get().getJunkSizes(-1);
        for (Map.Entry<BaseAppInfo, Integer> entry : map.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    private void cleanAndCount(ObservableEmitter emitter) throws Exception {
        // The total is captured before any cache is cleared, so getResult measures against the
        // state before cleanup.
        initialSize = getTotalSize();
        emitter.onNext(cleanJunkFiles());
    }

    public int cleanJunkFiles(){
        //获取垃圾文件
        Map<BaseAppInfo, Integer> junkSizes = AppSettingsManager.get().getJunkSizes(-1);

        if (junkSizes != null && junkSizes.size() != 0) {
            // 获取不清理的应用
            List<BaseAppInfo> ignoredApps = AppSettingsManager.get().getIgnoredApps(-1);
            // With no ignored apps, every entry is cleared. Otherwise contains skips the ignored
            // ones, which relies on how BaseAppInfo defines equality.
            boolean cleanAll = ignoredApps == null || ignoredApps.size() == 0;
            int total = 0;
            //获取清理的文件
            for (Map.Entry<BaseAppInfo, Integer> entry : junkSizes.entrySet()) {
                BaseAppInfo app = entry.getKey();
                // total includes ignored apps too, so the result is the drop in overall junk size.
                // Sizes 300 and 200 with the second ignored give total 500, and a new total of 200
                // returns 300.
                total += entry.getValue();
                if (cleanAll || !ignoredApps.contains(app)) {
                    VirtualAppManager.get().clearAppCache(app.getPackageName(), app.getUserId());
                }
            }
            if (total == 0) {
                return 0;
            }
            //清理缓存后的差值
            int freed = total - getTotalSize();
            // A new total larger than the old one would give a negative difference, which is
            // reported as 0.
            if (freed < 0) {
                freed = 0;
            }
            return freed;
        }
        return 0;
    }

    private void onCleanCount(Integer memory) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showCleanedCount(memory);
    }
}
