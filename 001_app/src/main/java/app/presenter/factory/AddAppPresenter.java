/*
 * Builds the indexed app list, searches it and installs the picked apps into the virtual space.
 * onAttach must run first, because it creates the loader that queryApps and installCopy use.
 * loadApps calls queryApps off the main thread and, once the list is shown, calls loadAdApps,
 * which puts market recommendations in front. searchApps filters the same allApps list.
 * batchAddApps installs each pick on a worker and posts progress to the main thread. The view
 * always gets copies of allApps, so later changes to allApps do not change a list the view already
 * holds.
 */
package app.presenter.factory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.AppItemInfo;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.paths.SpaceManager;
import app.pinyin.PinyinUtils;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;
import app.virtual.VirtualAppManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Lists the apps that can be cloned, searches them and installs the picked ones into the
 * virtual space.
 */
public class AddAppPresenter<V extends AddAppContract.AddAppView> extends BasePresenter<V>
        implements AddAppContract.Presenter<V> {

    private static final String TAG = "ADocker_Install";

    /**
     * Title rows and app rows in display order. queryApps rebuilds it, loadAdApps adds to its
     * front, and searchApps reads it.
     */
    private final List<IndexAppInfo> allApps = new ArrayList<>();
    private InstalledAppLoader installer;

    @Inject
    public AddAppPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                           CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    /**
     * The screen hands itself in here rather than through attachView.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        installer = new InstalledAppLoader(context);
        // The context must implement V; if it does not, this cast throws ClassCastException.
        attachView((V) context);
    }

    @Override
    public void onDetach() {
        detachView();
    }

    @Override
    public void loadApps(Context context, File selectFrom) {
        // The dialog is dismissed both on success, in onAppsLoaded, and on failure below.
        getMvpView().showProgressDialog();
        UiUtils.getDeferredManager()
                .when(() -> queryApps(selectFrom))
                .done(this::onAppsLoaded)
                .fail(e -> {
                    Logger.error(TAG, e);
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                    }
                });
    }

    private void onAppsLoaded(List<IndexAppInfo> list) {
        // The screen may be gone by the time the background load finishes.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        getMvpView().showAppList(list);
        // Ads are fetched only after the base list exists, so queryApps clearing allApps cannot
        // drop them.
        loadAdApps();
    }

    private List<IndexAppInfo> queryApps(File selectFrom) {
        Context context = ADockerApp.getApp();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = new ArrayList<>();
        if (selectFrom != null && selectFrom.isDirectory()) {
            // Only the top level of the folder is scanned, and the ".apk" check is case-sensitive.
            File[] files = selectFrom.listFiles((dir, name) -> name.endsWith(".apk"));
            if (files != null) {
                for (File apk : files) {
                    PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
                    if (info != null && info.applicationInfo != null) {
                        // The archive path is set so that the label and icon can be read from the
                        // APK, which is not installed.
                        info.applicationInfo.sourceDir = apk.getPath();
                        info.applicationInfo.publicSourceDir = apk.getPath();
                        packages.add(info);
                    }
                }
            }
        } else {
            packages.addAll(pm.getInstalledPackages(0));
        }

        // Groups by index letter, "#" last, each headed by a title row.
        Map<String, List<IndexAppInfo>> groups = new TreeMap<>((s1, s2) -> {
            if (s1.equals(s2)) {
                return 0;
            }
            if (IndexAppInfo.INDEX_SIGN.equals(s1)) {
                return 1;
            }
            if (IndexAppInfo.INDEX_SIGN.equals(s2)) {
                return -1;
            }
            return s1.compareTo(s2);
        });
        List<IndexAppInfo> items = new ArrayList<>();
        for (AppInfo appInfo : installer.loadAppInfos(context, packages, true)) {
            IndexAppInfo item = new IndexAppInfo(new AppItemInfo(appInfo));
            String name = item.getIndexByField();
            item.setPinyin(PinyinUtils.toPinyin(name));
            item.setMatchPin(PinyinUtils.getMatchPinyin(item, name));
            items.add(item);
        }
        // Items are sorted before they are grouped, so each group keeps this pinyin order.
        Collections.sort(items, (a, b) -> a.getPinyin().compareToIgnoreCase(b.getPinyin()));
        for (IndexAppInfo item : items) {
            String pinyin = item.getPinyin();
            // The pinyin is already lowercase letters for Chinese names. "微信" gives "weixin", then
            // "w", then "W". A name starting with a digit or a symbol gives "#".
            String letter = PinyinUtils.getFirstLetter(pinyin).toUpperCase();
            item.setIndex(Character.isLetter(letter.charAt(0)) ? letter : IndexAppInfo.INDEX_SIGN);
            item.setIndexTitle(item.getIndex());
            List<IndexAppInfo> group = groups.get(item.getIndex());
            // A group's title row is added when its first item arrives, so every group starts with
            // its title.
            if (group == null) {
                group = new ArrayList<>();
                IndexAppInfo title = new IndexAppInfo(item.getIndex(), IndexAppInfo.TYPE_TITLE);
                title.setIndexTitle(item.getIndex());
                group.add(title);
                groups.put(item.getIndex(), group);
            }
            group.add(item);
        }
        // Clearing also removes ads added by an earlier load; the next loadAdApps adds them again.
        allApps.clear();
        for (List<IndexAppInfo> group : groups.values()) {
            allApps.addAll(group);
        }
        return new ArrayList<>(allApps);
    }

    /**
     * Puts the market's recommended apps the device does not have yet first, under a "☆" title.
     */
    private void loadAdApps() {
        getDisposables().add(getDataManager().getMarketPackageAds()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    List<IndexAppInfo> ads = toAdApps(response.getData());
                    if (ads.isEmpty() || !isViewAttached()) {
                        return;
                    }
                    // Ads go in front of all the letter groups.
                    allApps.addAll(0, ads);
                    getMvpView().showAppList(new ArrayList<>(allApps));
                }, e -> Logger.error(TAG, e)));
    }

    private List<IndexAppInfo> toAdApps(List<MarketPackageAdResponse.DataBean> beans) {
        List<IndexAppInfo> ads = new ArrayList<>();
        if (beans == null) {
            return ads;
        }
        for (MarketPackageAdResponse.DataBean bean : beans) {
            // Entries that are not ads, and apps already installed on the device, are skipped.
            if (!bean.isAdApp() || VirtualAppManager.get().isOutsideInstalled(bean.getPackageName())) {
                continue;
            }
            // The "☆" title is added only with the first ad kept, so there is no title when no ad
            // qualifies.
            if (ads.isEmpty()) {
                IndexAppInfo title = new IndexAppInfo(IndexAppInfo.INDEX_FAVORITE, IndexAppInfo.TYPE_TITLE);
                title.setIndexTitle(ADockerApp.getApp().getString(R.string.favorite));
                ads.add(title);
            }
            IndexAppInfo item = new IndexAppInfo(new AppItemInfo(bean));
            String name = item.getIndexByField();
            item.setPinyin(PinyinUtils.toPinyin(name));
            item.setMatchPin(PinyinUtils.getMatchPinyin(item, name));
            item.setIndex(IndexAppInfo.INDEX_FAVORITE);
            item.setIndexTitle(IndexAppInfo.INDEX_FAVORITE);
            ads.add(item);
        }
        return ads;
    }

    /**
     * An empty key gives the whole list back; otherwise the apps whose name contains the key or
     * whose pinyin initials start with it.
     */
    @Override
    public void searchApps(String key) {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            getMvpView().refreshAppList(new ArrayList<>(allApps));
            return;
        }
        // matchPin is built only from lowercase letters and digits, so lowercasing the key lets
        // both tests match whatever case was typed. Example: "WX" finds "微信" (initials "wx"), and
        // "qq" finds "QQ音乐" both by its name and by its initials.
        String lower = key.toLowerCase();
        List<IndexAppInfo> result = new ArrayList<>();
        for (IndexAppInfo info : allApps) {
            if (info.isTitle()) {
                continue;
            }
            String name = info.getIndexByField();
            if ((name != null && name.toLowerCase().contains(lower))
                    || (info.getMatchPin() != null && info.getMatchPin().startsWith(lower))) {
                result.add(info);
            }
        }
        getMvpView().refreshAppList(result);
    }

    /**
     * Installs every picked copy in turn, each as a new clone of its package.
     */
    @Override
    public void batchAddApps(ArrayList<AppInfoLite> list) {
        getMvpView().showInstallLoading();
        // Progress always counts to total, because failed installs advance it too.
        final int total = list.size();
        UiUtils.getDeferredManager()
                .<ArrayList<BaseAppInfo>>when(() -> {
                    ArrayList<BaseAppInfo> added = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        // Runs on the worker thread. A failed install returns null and is left out
                        // of the result.
                        BaseAppInfo app = installCopy(list.get(i));
                        if (app != null) {
                            added.add(app);
                        }
                        final int current = i + 1;
                        // The progress call is posted to the main thread instead of being made
                        // from the worker.
                        UiUtils.postToMain(() -> {
                            if (isViewAttached()) {
                                getMvpView().showInstallProgress(current, total);
                            }
                        });
                    }
                    return added;
                })
                .done(added -> {
                    if (isViewAttached()) {
                        getMvpView().onBatchAddSuccess(added);
                    }
                })
                .fail(e -> Logger.error(TAG, e));
    }

    /**
     * The first copy of a package is installed from its APK; later ones go to the first user id
     * not yet holding it.
     */
    private BaseAppInfo installCopy(AppInfoLite info) {
        String packageName = info.getPackageName();
        // Checks whether the package is already installed under user 0.
        InstalledAppInfo installed = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        if (installed == null) {
            InstallResult res = installer.install(info);
            if (!res.isSuccess) {
                Logger.warn(TAG, "install %s failed: %s", packageName, res.error);
                return null;
            }
            // The first copy always goes to user 0.
            return new BaseAppInfo(packageName, 0);
        }
        int[] users = installed.getInstalledUsers();
        // Picks the lowest user id that does not hold the package, assuming the users are listed
        // in ascending order. Users [0, 1, 3] give 2; users [0, 1] give 2.
        int userId = users.length;
        for (int i = 0; i < users.length; i++) {
            if (users[i] != i) {
                userId = i;
                break;
            }
        }
        // Creates a space for that user id if there is none yet.
        if (SpaceManager.get().getSpace(userId) == null) {
            SpaceManager.get().createSpace("Space " + (userId + 1), 2);
        }
        if (!VirtualAppManager.get().installPackageAsUser(userId, packageName, false)) {
            Logger.warn(TAG, "install %s in user#%d failed", packageName, userId);
            return null;
        }
        return new BaseAppInfo(packageName, userId);
    }

    /**
     * Asks the server where the recommended app is downloaded from, then has the market service
     * fetch it.
     */
    @Override
    public void downloadAdApp(String packageName) {
        getDisposables().add(getDataManager().getMarketPackageInfo(new PackageNameRequest(ADockerApp.getApp(), packageName))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    MarketPackageInfoResponse.DataBean data = response.getData();
                    // When the server returns no data, nothing happens.
                    if (data != null) {
                        getMvpView().launchMarketService(data);
                    }
                }, e -> Logger.error(TAG, e)));
    }
}
