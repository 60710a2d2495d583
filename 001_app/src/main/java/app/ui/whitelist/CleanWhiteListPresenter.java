/*
 * Builds the list for the clean whitelist screen and changes which apps are whitelisted. onAttach
 * stores the context, creates an app loader and calls loadWhiteList. loadWhiteList passes the
 * loaded apps through buildAppData and hands the result to the view's showWhiteList.
 * addToWhiteList and removeFromWhiteList update the settings, then post a refresh event carrying
 * true or false; any reload is left to whoever listens for that event. onAttach must come before
 * loadWhiteList and buildAppData, because both need the context and loader it sets.
 */
package app.ui.whitelist;

import android.content.Context;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact.AppData;

import app.loader.InstalledAppLoader;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.core.shared.util.helper.EventBusHelper;
import app.util.rx.SchedulerProvider;
import app.virtual.settings.AppSettingsManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CleanWhiteListPresenter<V extends CleanWhiteListContact.CleanWhiteListView>
    extends BasePresenter<V>
    implements CleanWhiteListContact.WhiteListPresenterContract<V> {

  /**
   * Set in onAttach; buildAppData reads the header titles from it.
   */
  private Context context;

  private InstalledAppLoader mAppLoader;

  private boolean enabled;

  @Inject
  public CleanWhiteListPresenter(UserDataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  // Whitelisted apps come first; each non-empty group gets a header item
  private List<AppData> buildAppData(List<VirtualAppInfo> list) {
    // A null list counts as empty, which yields no app items and so no headers.
    int size = list == null ? 0 : list.size();

    List<AppData> installedApps = new ArrayList<>(size);
    List<BaseAppInfo> whiteList = AppSettingsManager.getInstance().getWhiteListApps(-1);
    List<AppData> whiteListApps = new ArrayList<>(whiteList.size());
    boolean enable = whiteList != null
            && whiteList.size() > 0;
    for (int i = 0; i < size; i++) {
      VirtualAppInfo app = list.get(i);
      // An app joins the whitelist group only when the whitelist is non-empty and contains it;
      // every other app becomes an unchecked item.
      boolean inWhiteList = enable && whiteList.contains(app);
      if (inWhiteList) {
        AppData appData = new AppData(app, true);
        appData.setItemType(AppData.TYPE_APP);
        whiteListApps.add(appData);
      } else {
        AppData appData = new AppData(app, false);
        appData.setItemType(AppData.TYPE_APP);
        installedApps.add(appData);
      }
    }
    if (installedApps.size() > 0) {
      AppData header = AppData.createHeader(context.getString(R.string.app_list));
      header.setItemType(AppData.TYPE_HEADER);
      // Headers are added at index 0 after grouping so each sits above its group. With apps A, B
      // and C where only A is whitelisted, the result is [whitelist header, A, app list header, B,
      // C].
      installedApps.add(0, header);
    }

    if (whiteListApps.size() > 0) {
      AppData header = AppData.createHeader(context.getString(R.string.clean_white_list));
      header.setItemType(AppData.TYPE_HEADER);
      whiteListApps.add(0, header);
    }
    installedApps.addAll(0, whiteListApps);
    return installedApps;
  }


  @Override
  public void removeFromWhiteList(String  pkgName, int userId) {
    AppSettingsManager.getInstance().removeWhiteApp(pkgName, userId);
    // false in the event marks a removal, matching the true posted by addToWhiteList.
    EventBusHelper.post(new Event<Boolean>(Event.CODE_REFRESH_CLEAN_WHITE_LIST, false));
  }

  @Override
  public void onAttach(Context context) {
    this.context = context;
    this.mAppLoader = new InstalledAppLoader(context);
    loadWhiteList();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void loadWhiteList() {
    mAppLoader.observeApps()
            .filter(this::buildAppData)
            .done(getMvpView()::showWhiteList);
  }

  @Override
  public void addToWhiteList(String pkgName, int userId) {
    AppSettingsManager.getInstance().addWhiteApp(pkgName, userId);
    EventBusHelper.post(new Event<Boolean>(Event.CODE_REFRESH_CLEAN_WHITE_LIST, true));
  }



}
