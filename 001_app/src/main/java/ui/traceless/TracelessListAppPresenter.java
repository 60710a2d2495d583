/*
 * Builds an indexed, grouped list of installed apps, lets the user search it, and runs package
 * work through VirtualAppManager. attach stores the activity, loader and cache directory and may
 * start loadApps, which runs queryInstalledApps through the deferred manager and sends the result
 * to the view. queryInstalledApps refills the shared allApps list that search later filters into
 * filteredApps. install and uninstall notify the view, do their work through the deferred manager,
 * and end in done or fail handlers that close the progress.
 */
package ui.traceless;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.config.AppConfig;
import app.virtual.VirtualAppManager;
import app.data.UserDataManager;
import app.util.log.Logger;
import app.loader.InstalledAppLoader;
import app.pinyin.PinyinUtils;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.ui.util.UiUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppItemInfo;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class TracelessListAppPresenter<V extends TracelessListAppContract.View>
    extends BasePresenter<V> implements TracelessListAppContract.Presenter<V> {

  private static final String TAG = "TracelessListAppPresenter";
  private Activity activity;
  /**
   * The same list object is cleared and refilled by each query and then returned to the view, so
   * the view and search both see it.
   */
  private List<IndexAppInfo> allApps = new ArrayList<>();
  /**
   * Reused across searches: search clears it, then filterByName or filterByPinyin append matches.
   */
  public ArrayList<IndexAppInfo> filteredApps; // search app name
  private InstalledAppLoader installer;
  private File cacheDir;

  private ADockerApp app;

  @Inject
  public TracelessListAppPresenter(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    super(dataManager, schedulerProvider, disposables);
    filteredApps = new ArrayList<>();
  }

  /**
   * Errors are always logged. The view is touched only if it is still attached, and then only to
   * close the progress.
   */
  private void onInstallError(Throwable throwable) {
    Logger.error("ADocker_Install_T", throwable);
    if (isViewAttached()) {
      getMvpView().dismissProgress();
    }
  }

  private void onInstallDone(Void param) {
    if (isViewAttached()) {
      getMvpView().showInstallSuccess();
      getMvpView().dismissProgress();
    }
  }

  private void onUninstallError(Throwable throwable) {
    Logger.error("ADocker_Install_T", throwable);
    if (isViewAttached()) {
      getMvpView().dismissProgress();
    }
  }

  private void onUninstallDone(Void param) {
    if (isViewAttached()) {
      getMvpView().showUninstallSuccess();
      getMvpView().dismissProgress();
    }
  }

  // Favorites ("\u2606") first, "#" last, other indexes alphabetically
  private Comparator<String> indexComparator =
      (s1, s2) -> {
        // Example: comparing "A" with "#" passes both star checks and the s1 "#" check, then hits
        // s2 equal to "#" and returns -1, so "A" sorts before "#". Two letters fall through to
        // String.compareTo.
        if (s1.equals("\u2606")) {
          if (s2.equals("\u2606")) {
            return 0;
          } else {
            return -1;
          }
        } else if (s2.equals("\u2606")) {
          return 1;
        } else if (s1.equals("#")) {
          if (!s2.equals("#")) {
            return 1;
          } else {
            return 0;
          }
        } else if (s2.equals("#")) {
          return -1;
        }

        return s1.compareTo(s2);
      };

  /**
   * If the view detached meanwhile, both the list and the progress dismissal are skipped.
   */
  private void onAppsLoaded(List<IndexAppInfo> appInfos) {
    if (!isViewAttached()) {
      return;
    }
    getMvpView().showApps(appInfos);
    getMvpView().dismissProgress();
  }

  private void onLoadError(Throwable throwable) {
    Logger.error("ADocker", throwable);
    if (!isViewAttached()) {
      return;
    }
    getMvpView().dismissProgress();
  }

  private void loadApps() {

    UiUtils.getDeferredManager()
        .when((Callable<List<IndexAppInfo>>) TracelessListAppPresenter.this::queryInstalledApps)
        .done(this::onAppsLoaded)
        .fail(this::onLoadError);
  }

  /**
   * attach stores cacheDir before calling this, so the progress dialog and the load happen only
   * when attach received a null cacheDir.
   */
  private void loadAppsIfNeeded() {
    if (cacheDir == null) {
      getMvpView().showProgressDialog();
      loadApps();
    }
  }

  /**
   * Groups apps under an index key in a TreeMap ordered by indexComparator, so the star group
   * comes first, letters follow in order and "#" comes last. installer must already be set by
   * attach.
   */
  private List<IndexAppInfo> queryInstalledApps() {
    Context context = ADockerApp.getApp();
    List<String> favorPkgList = AppConfig.getFavoritePackages();

    PackageManager pm = context.getPackageManager();
    List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

    List<AppInfo> appInfos = installer.loadAppInfos(context, packageInfoList, true);

    Map<String, List<IndexAppInfo>> indexAppInfoMap = new TreeMap<>(indexComparator);
    List<IndexAppInfo> indexAppInfoList;
    for (AppInfo appInfo : appInfos) {
      IndexAppInfo indexAppInfo = new IndexAppInfo(new AppItemInfo(appInfo));

      String indexField = indexAppInfo.getIndexByField();
      String pinyin = PinyinUtils.toPinyin(indexField);

      indexAppInfo.setPinyin(pinyin);
      indexAppInfo.setMatchPin(PinyinUtils.getMatchPinyin(indexAppInfo, indexField));

      // Favorite packages take the star index whatever their name. Other apps take the first
      // letter of their pinyin, the first letter of a Chinese-start pinyin (whose stored pinyin
      // then becomes the full form), or "#".
      if (favorPkgList.contains(indexAppInfo.getPackageName())) {
        indexAppInfo.setIndex("\u2606");
      } else {
        if (PinyinUtils.isLetterStart(pinyin)) {
          indexAppInfo.setIndex(pinyin.substring(0, 1).toUpperCase());
        } else if (PinyinUtils.isChineseStart(pinyin)) {
          indexAppInfo.setIndex(PinyinUtils.getFirstLetter(pinyin).toUpperCase());
          indexAppInfo.setPinyin(PinyinUtils.toFullPinyin(pinyin));
        } else {
          indexAppInfo.setIndex("#");
        }
      }

      indexAppInfo.setIndexTitle(indexAppInfo.getIndex());
      indexAppInfo.setPinyin(indexAppInfo.getPinyin());
      String index = indexAppInfo.getIndex();
      // The first app with a new index also creates that group's title entry, which is placed
      // ahead of it. The star group's title text comes from the favorite_apps string resource.
      if (!indexAppInfoMap.containsKey(index)) {
        indexAppInfoList = new ArrayList<>();
        IndexAppInfo indexTitle = new IndexAppInfo(indexAppInfo.getIndex(), IndexAppInfo.TYPE_TITLE);
        if ("\u2606".equals(indexTitle.getIndex())) {
          indexTitle.setIndexTitle(context.getString(R.string.favorite_apps));
        } else {
          indexTitle.setIndexTitle(indexTitle.getIndex());
        }
        indexAppInfoList.add(indexTitle);
        indexAppInfoMap.put(index, indexAppInfoList);
      } else {
        indexAppInfoList = indexAppInfoMap.get(index);
      }
      indexAppInfoList.add(indexAppInfo);
    }

    allApps.clear();

    // Inside the star group, order follows each package's position in the favorites list. Every
    // other group shares one index, so compareTo returns 0 and the stable Collections.sort keeps
    // the title first and the apps in load order.
    Comparator<IndexAppInfo> comparator =
        (o1, o2) -> {
          if ("\u2606".equals(o1.getIndex())) {
            return favorPkgList.indexOf(o1.getPackageName())
                        > favorPkgList.indexOf(o2.getPackageName())
                    ? 1
                    : -1;
          }
          return o1.getIndex().compareTo(o2.getIndex());
        };

    // Values come out in the TreeMap's key order, so allApps becomes a flat run of title rows,
    // each followed by its apps.
    for (List<IndexAppInfo> list : indexAppInfoMap.values()) {
      Collections.sort(list, comparator);
      allApps.addAll(list);
    }

    return allApps;
  }

  /**
   * Case-sensitive substring match on the display name; entries with an empty name are skipped.
   * Matches are appended to filteredApps in allApps order.
   */
  private void filterByName(String key) {
    for (int i = 0; i < allApps.size(); i++) {
      IndexAppInfo appInfo = allApps.get(i);
      if (!TextUtils.isEmpty(appInfo.getName()) && appInfo.getName().toString().contains(key)) {
        filteredApps.add(appInfo);
      }
    }
  }

  /**
   * An entry matches when its match pinyin starts with the lower-cased key, or else when the key's
   * characters appear in order within its pinyin.
   */
  private void filterByPinyin(String key) {
    String lowerKey = key.toLowerCase();
    for (int i = 0; i < allApps.size(); i++) {
      IndexAppInfo appInfo = allApps.get(i);

      if (appInfo.getMatchPin().startsWith(lowerKey)) {
        filteredApps.add(appInfo);
      } else if (isSubsequence(appInfo.getPinyin(), key)) {
        filteredApps.add(appInfo);
      }
    }
  }

  // True if every character of key occurs in pinyin in the same order
  private boolean isSubsequence(String pinyin, String key) {
    // Example: pinyin "weixin", key "wx". 'w' is at 0, so pIndex becomes 1; 'x' is at 2 within
    // "eixin", so pIndex becomes 4, and the result is true. Key "xw" finds 'x' but no 'w' in "in",
    // so it returns false.
    if (TextUtils.isEmpty(pinyin) || TextUtils.isEmpty(key)) {
      return false;
    }

    int keyIndex = 0;
    int pIndex = 0;
    boolean subsequence = true;
    while (keyIndex < key.length()) {
      char c = key.charAt(keyIndex);
      int index = pinyin.substring(pIndex).indexOf(c);
      if (index < 0) {
        subsequence = false;
        break;
      }
      pIndex += index + 1;
      keyIndex++;
    }
    return subsequence;
  }

  /**
   * The view is told first, on the calling thread. installPackage then gets the package path and a
   * flag value through the deferred manager, with one more bit set when isFastOpen is true.
   */
  public void install(IndexAppInfo appInfo) {
    getMvpView().showInstallStart(appInfo);
    UiUtils.getDeferredManager()
        .when(
            () -> {
              int flags = 72;

              if (appInfo.isFastOpen()) {
                flags |= 512;
              }

              VirtualAppManager.getInstance().installPackage(appInfo.getPath(), flags, false);
            })
        .done(this::onInstallDone)
        .fail(this::onInstallError);
  }

  public void uninstall(IndexAppInfo appInfo) {
    getMvpView().showUninstallStart(appInfo);

    UiUtils.getDeferredManager()
        .when(
            () -> {
              // A package the virtual package manager does not know only prints a stack trace and
              // leaves applicationInfo null. The done handler still fires, because no exception
              // escapes.
              ApplicationInfo applicationInfo =
                  null;
              try {
                applicationInfo =
                    VirtualAppManager.getInstance()
                        .getPackageManager()
                        .getPackageInfo(appInfo.getPackageName(), 0)
                        .applicationInfo;
              } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
              }

              if (applicationInfo != null) {
                String publicSourceDir = applicationInfo.publicSourceDir;
                if (publicSourceDir == null) {
                  publicSourceDir = applicationInfo.sourceDir;
                }

                if (publicSourceDir != null && publicSourceDir.length() > 0) {
                  int flags = 72;
                  if (appInfo.isFastOpen()) {
                    flags |= 32;
                  }

                  VirtualAppManager.getInstance()
                      .installPackage(publicSourceDir, flags, false);
                }
              }
            })
        .done(this::onUninstallDone)
        .fail(this::onUninstallError);
  }

  @Override
  public void search(String key) {
    // An empty allApps returns before any view call. An empty key shows the whole list. Otherwise
    // the matches are copied in, and if nothing matches the view receives an empty list.
    List<IndexAppInfo> filteredAppsList = new ArrayList<>();
    List<IndexAppInfo> allAppsList = new ArrayList<>();

    if (allApps == null || allApps.size() == 0) {
      return;
    }

    if (TextUtils.isEmpty(key)) {
      allAppsList.clear();
      allAppsList.addAll(allApps);
    } else {
      filteredApps.clear();

      // Chinese queries, and queries that are neither Chinese nor pinyin, use name matching; only
      // pinyin-style queries use filterByPinyin.
      if (PinyinUtils.isChineseQuery(key)) {
        filterByName(key);
      } else if (PinyinUtils.isPinyinQuery(key)) {
        filterByPinyin(key);
      } else {
        filterByName(key);
      }

      if (filteredApps != null && filteredApps.size() > 0) {
        for (IndexAppInfo indexAppInfo : filteredApps) {
          filteredAppsList.add(indexAppInfo);
        }
        allAppsList.clear();
        allAppsList.addAll(filteredAppsList);
      }
    }
    getMvpView().showSearchResults(allAppsList);
  }

  public void attach(Activity activity, File cacheDir) {
    this.activity = activity;
    this.app = ADockerApp.getApp();
    this.installer = new InstalledAppLoader(activity);
    this.cacheDir = cacheDir;
    loadAppsIfNeeded();
  }
}
