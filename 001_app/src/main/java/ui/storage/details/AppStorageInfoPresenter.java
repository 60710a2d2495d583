/*
 * Loads and shows storage figures for one package and user, and clears that package's cache or
 * data. init records the activity, package and user, then starts the first load. loadStorage runs
 * fetchStorageData on the I/O scheduler and delivers the result on the UI thread, where
 * onStorageLoaded or onStorageError closes the progress dialog. clearCache and clearData reuse the
 * stored package and user, so init must run before either.
 */
package ui.storage.details;

import android.app.Activity;
import android.content.pm.PackageInfo;

import app.core.pm.AppStorageStats;
import app.core.pm.PackageInfoHelper;
import app.data.UserDataManager;
import app.util.FileUtils;
import app.util.log.Logger;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import com.ixvirex.adocker.data.model.storage.StorageData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AppStorageInfoPresenter<V extends AppStorageInfoContract.View>
    extends BasePresenter<V> implements AppStorageInfoContract.Presenter<V> {

  /**
   * Set by init; fetchStorageData passes it to StorageData on the I/O thread.
   */
  private Activity activity;
  private String packageName;
  private int userId;

  @Inject
  public AppStorageInfoPresenter(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    super(dataManager, schedulerProvider, disposables);
  }

  public void init(Activity activity, String packageName, int userId) {
    this.activity = activity;
    this.packageName = packageName;
    this.userId = userId;
    loadStorage(packageName, userId);
  }

  private void loadStorage(String packageName, int userId) {
    // Progress is shown on the calling thread before the query is scheduled. It is dismissed in
    // onStorageLoaded or onStorageError.
    getMvpView().showProgressDialog();
    // The subscription is kept in the presenter's CompositeDisposable rather than returned, so
    // nothing in this method cancels it.
    getDisposables()
        .add(
            Observable.create(
                    (ObservableEmitter<StorageData> emitter) ->
                        fetchStorageData(packageName, userId, emitter))
                .subscribeOn(getSchedulerProvider().ioThread())
                .observeOn(getSchedulerProvider().uiThread())
                .subscribe(this::onStorageLoaded, this::onStorageError));
  }

  /**
   * Emits exactly one StorageData and never completes. Any exception thrown here goes to the error
   * handler, which logs it and dismisses the progress.
   */
  private void fetchStorageData(
      String packageName, int userId, ObservableEmitter<StorageData> emitter) throws Exception {
    PackageInfo packageInfo =
        PackageInfoHelper.getInstance().getPackageInfo(packageName, 0, userId);
    StorageData storageData = new StorageData(activity, packageInfo);

    // Each size is read as a long and turned into display text by FileUtils.FileSize.format before
    // being stored. The total is queried separately, not summed from the three parts.
    long codeSize = AppStorageStats.getInstance().getCodeSize(packageName, userId);
    String codeSizeStr = FileUtils.FileSize.format(codeSize);
    storageData.setCodeSize(codeSizeStr);
    long dataSize = AppStorageStats.getInstance().getDataSize(packageName, userId);
    String dataSizeStr = FileUtils.FileSize.format(dataSize);
    storageData.setDataSize(dataSizeStr);
    long cacheSize = AppStorageStats.getInstance().getCacheSize(packageName, userId);
    String cacheSizeStr = FileUtils.FileSize.format(cacheSize);
    storageData.setCacheSize(cacheSizeStr);
    long total = AppStorageStats.getInstance().getTotalSize(packageName, userId);
    String totalSizeStr = FileUtils.FileSize.format(total);
    storageData.setTotalSize(totalSizeStr);

    emitter.onNext(storageData);
  }

  private void onStorageLoaded(StorageData storageData) throws Exception {
    // If the view detached while the query ran, the result is dropped without touching the view.
    if (!isViewAttached()) {
      return;
    }
    getMvpView().dismissProgress();
    getMvpView().showStorageData(storageData);
  }

  private void onStorageError(Throwable e) {
    Logger.error("ADocker", e);
    if (isViewAttached()) {
      getMvpView().dismissProgress();
    }
  }

  @Override
  public void clearCache() {
    // The clear runs synchronously on the calling thread, while the reload is asynchronous, so
    // showStatus(2) reaches the view before the new figures do.
    AppStorageStats.getInstance().clearCache(packageName, userId);
    loadStorage(packageName, userId);
    getMvpView().showStatus(2);
  }

  @Override
  public void clearData() {
    // Same order as clearCache: clear the data, start an asynchronous reload, then report status 2
    // at once.
    AppStorageStats.getInstance().clearData(packageName, userId);
    loadStorage(packageName, userId);
    getMvpView().showStatus(2);
  }
}
