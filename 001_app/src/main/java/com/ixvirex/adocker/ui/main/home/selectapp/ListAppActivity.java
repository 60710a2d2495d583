/*
 * Lets the user pick apps to add, either one at a time or as a batch, and hands the choice back to
 * the calling screen as an activity result. On creation the injected presenter is attached and
 * asked to load apps, optionally from a file path passed in the launch extras. Its results arrive
 * through the AddAppView callbacks, which fill the ListAppAdapter, switch the empty-state view and
 * drive an install progress dialog. Tapping an app row finishes at once with that one app. In
 * batch mode the adapter instead counts picks per app, and the add button expands those counts
 * into a list for presenter.batchAddApps. The slide bar and the list's scroll position follow each
 * other both ways, and an EventBus event turns an advertised row into a local app once that app is
 * installed.
 */
package com.ixvirex.adocker.ui.main.home.selectapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.home.report.MarketService;

import app.ui.splash.BaseSplashActivity;
import app.ui.base.dialog.ConfirmDialog;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import app.presenter.factory.AddAppContract;
import app.presenter.factory.AddAppPresenter;
import app.util.screen.ScreenUtils;
import app.util.network.AppEnvChecker;
import app.core.shared.util.helper.EventBusHelper;
import app.statistics.AnalyticsLogger;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;
import app.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher itself so that edits in the search box go straight to afterTextChanged
 * below.
 */
public class ListAppActivity extends BaseSplashActivity implements AddAppContract.AddAppView, TextWatcher {

    /**
     * Key of the Bundle put into the MarketService intent; AD_APP_INFO_KEY names the ad app entry
     * inside that Bundle.
     */
    public static final String BUNDLE_KEY = "key";
    public static final String AD_APP_INFO_KEY = "key_ad_app_info";

    @BindView(R.id.list_app_titlebar)
    public TitleBar mTitleBar;

    @BindView(R.id.slide_bar)
    public SlideBar mSlideBar;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_content_layout)
    public LinearLayout mContentLayout;

    @BindView(R.id.ll_batch_add)
    public LinearLayout mllBatchAdd;

    @BindView(R.id.btn_add)
    public TextView mBtnAdd;

    @BindView(R.id.edit_search)
    public ClearEditText mSearchView;

    @BindView(R.id.search_no_content)
    public ConstraintLayout searchNoContentView;

    private String TAG = "ADockerListAppActivity";

    /**
     * Created in initViews with no data; showAppList and refreshAppList supply the rows later.
     */
    private ListAppAdapter adapter;
    private LinearLayoutManager layoutManager;
    // 是否为多选添加应用模式
    private boolean batchMode;

    private LoadingDialog loadingDialog;

    /**
     * Launch extra that holds an optional file path; getSelectFromFile turns it into the source
     * handed to presenter.loadApps.
     */
    private static final String SELECT_FROM_KEY = "key_select_from";

    /**
     * Static accessors used by the scroll listener in initListeners to reach this activity's
     * layout manager and adapter.
     */
    public static LinearLayoutManager getLayoutManager(ListAppActivity listAppActivity){
        return listAppActivity.layoutManager;
    }

    public static ListAppAdapter getAdapter(ListAppActivity listAppActivity){
        return listAppActivity.adapter;
    }

    private File getSelectFromFile() {
        // Falls back to an empty Bundle when the intent has no extras, so a missing path gives
        // null rather than an exception.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        String filePath = bundle.getString(SELECT_FROM_KEY);
        return filePath != null ? new File(filePath) : null;
    }

    @Inject
    public AddAppPresenter<AddAppContract.AddAppView> presenter;

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen in the task
     * and drops the activities above it, rather than stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ListAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        // Injection must happen before presenter.onAttach, and ButterKnife binding before any view
        // field is touched.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        presenter.loadApps(this, getSelectFromFile());

        // initViews creates the adapter, so it has to run before initListeners, which attaches
        // listeners to that adapter.
        initViews();
        initListeners();
    }

    private void initListeners() {
        mSearchView.addTextChangedListener(this);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setSelectionListener(new ListAppAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                // The batch add button is enabled only while at least one app copy is selected.
                mBtnAdd.setEnabled(count > 0);
            }

            @Override
            public void onAdAppClicked(String packageName) {
                presenter.downloadAdApp(packageName);
            }
        });
        mSlideBar.setOnTouchingLetterChangedListener(this::onSlideLetterChanged);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstVisibleItemPosition returns -1 when no rows are laid out, for example
                // with an empty list, so the lookup is skipped in that case.
                int firstPosition = getLayoutManager(ListAppActivity.this).findFirstVisibleItemPosition();
                if (firstPosition == -1) {
                    return;
                }

                // Highlights the slide bar letter of the top visible row, so the index follows the
                // user's scrolling.
                IndexAppInfo appInfo = getAdapter(ListAppActivity.this).getItem(firstPosition);
                mSlideBar.setSelection(appInfo.getIndex());
            }
        });
    }

    @Override
    public void initAds() {
    }

    private void initViews() {
        mTitleBar.setTitleTextSize(18);
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
        mTitleBar.setRightTextOnClickListener(this::onBatchModeClick);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ListAppAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Row taps act only outside batch mode; in batch mode picks go through the adapter's add and
     * remove buttons instead.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (batchMode) {
            return;
        }
        IndexAppInfo item = this.adapter.getItem(position);

        if (item == null) {
            return;
        }

        if (item.isTitle()) {
            return;
        }

        // On a connected mobile network the user is asked before an ad app is downloaded;
        // otherwise, including when no connection is detected, the download is requested directly.
        if (item.isAdApp()) {
            if (AppEnvChecker.isNetworkConnected(ADockerApp.getApp()) && AppEnvChecker.isMobileNetwork(ADockerApp.getApp())) {
                showAdAppDialog(item.getPackageName());
            } else {
                presenter.downloadAdApp(item.getPackageName());
            }
        } else {
            // A plain app tap returns a one-element AppInfoLite list under
            // "va.extra.APP_LITE_INFO_LIST" and closes the screen; batch adds instead return
            // BaseAppInfo under a different key in onBatchAddSuccess.
            ArrayList<AppInfoLite> pickedList = new ArrayList<>();
            AppInfoLite lite = new AppInfoLite(item.getPackageName(), item.getPath(),
                    item.isFastOpen(), item.isDependSystem());
            pickedList.add(lite);
            Logger.log("ADocker_Install", "pick %s", pickedList);
            Intent data = new Intent();
            data.putParcelableArrayListExtra("va.extra.APP_LITE_INFO_LIST", pickedList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends the whole current text to the presenter; an emptied box is passed on as
        // an empty string.
        presenter.searchApps(s.toString());
    }

    /**
     * The position argument is not read; the target comes from the slide bar's current text. The
     * list is scanned for the first header row with that index, and that row is scrolled to the
     * top with no offset; if no header matches, the list stays where it is.
     */
    private void onSlideLetterChanged(int position) {

        List<IndexAppInfo> dataList = adapter.getData();
        int size = dataList.size();
        String selectIndex = mSlideBar.getCurrentText();
        for (int i = 0; i < size; i++) {
            IndexAppInfo appInfo = dataList.get(i);
            // item type 0 is a section header
            if (appInfo.getItemType() == IndexAppInfo.TYPE_TITLE
                    && selectIndex.equals(appInfo.getIndex())) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Entered from the title bar's right text; leaving goes through onBackPressed, which also
     * clears the counts.
     */
    private void onBatchModeClick(View view) {
        batchMode = true;
        AnalyticsLogger.reportBatchModeClick();
        setBatchMode(true);
    }

    @OnClick(R.id.btn_add)
    public void onBatchApp() {
        if (adapter == null)
            return;
        ArrayList<AppInfoLite> pickedList = new ArrayList<>();
        List<IndexAppInfo> currentData = adapter.getCurrentData();
        for (IndexAppInfo appInfo : currentData) {
            int count = appInfo.getCount();
            if (count > 0) {
                AnalyticsLogger.reportBatchAddApp(appInfo.getPackageName(), count);
                for (int i = 0; i < count; i ++) {
                    AppInfoLite infoLite;
                    infoLite = new AppInfoLite(appInfo.getPackageName(), appInfo.getPath(),
                                appInfo.isFastOpen(), appInfo.isDependSystem());
                        pickedList.add(infoLite);
                }
            }
        }

        AnalyticsLogger.reportBatchAddTotal(pickedList.size());
        // If no app has a positive count, an empty list is passed on.
        presenter.batchAddApps(pickedList);
    }

    @Override
    public void onBatchAddSuccess(ArrayList<BaseAppInfo> baseAppInfoList) {

        // Posts a home refresh event over EventBus before returning the added apps to the caller.
        EventBusHelper.post(new Event(Event.CODE_REFRESH_HOME));
        // Relies on showInstallLoading having created loadingDialog earlier.
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("va.extra.BASE_APP_INFO_LIST", baseAppInfoList);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * The dialog and the button index are not used; confirming only requests the download.
     */
    private void onAdAppConfirm(String packageName, ConfirmDialog dialog, int which) {
        presenter.downloadAdApp(packageName);
    }

    private void requestStoragePermission() {
        if (DeviceStateChecker.isRuntimePermissionRequired() && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        allPermission: {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    break allPermission;
                }
            }
        }
    }

    @Override
    public void showAppList(List<IndexAppInfo> dataList) {
        updateEmptyState(dataList.size());
        adapter.setCurrentData(dataList);
        adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();
    }

    private void showAdAppDialog(String pkg) {
        // The cancel button has no listener, so it only dismisses the dialog; confirming calls
        // onAdAppConfirm with the package.
        ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.newBuilder(this, 0, R.string.network_tips,
                R.string.continue_downloading, (dialog, which) -> onAdAppConfirm(pkg, dialog, which),
                android.R.string.cancel, null);

        builder.setPositiveColor(R.color.warning);
        builder.setCancelable(true);
        showDialogFragmentWithTag(builder.build(), "network_tips");
    }

    private void setBatchMode(boolean enabled) {
        adapter.setBatchMode(enabled);
        mTitleBar.setTitleText(getResources()
                .getString(enabled ? R.string.batch_add : R.string.add_app));
        mllBatchAdd.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The title bar's right text is what enters batch mode, so it is hidden while batch mode
        // is on.
        mTitleBar.setRightTextVisible(!enabled);
    }

    private void updateEmptyState(int resultSize) {
        // A result size of zero hides the list and shows the no-content view; any other size does
        // the reverse.
        mContentLayout.setVisibility(resultSize == 0 ? View.GONE : View.VISIBLE);
        searchNoContentView.setVisibility(resultSize == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInstallLoading() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setLayout(R.layout.layout_dialog_install_loading);
        builder.setCancelable(true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        builder.setMargin(padding);
        // The dialog width is the screen width minus the margin on both sides, e.g. a 1080 px
        // screen with a 48 px margin gives 984 px.
        int width = ScreenUtils.getScreenWidth(ADockerApp.getApp()) - (padding * 2);
        builder.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog = builder.build();
        loadingDialog.show();
        // Although the builder was made cancelable, the dialog is set non-cancelable once shown,
        // so back presses and outside taps do not close it.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void showInstallProgress(int current, int total) {
        // Fills the install_loading format with the running and total counts, e.g. 2 and 5.
        loadingDialog.setMessage(String.format(getResources().getString(R.string.install_loading), current, total));
    }

    @Override
    public void refreshAppList(List<IndexAppInfo> list) {
        updateEmptyState(list.size());
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void launchMarketService(MarketPackageInfoResponse.DataBean adAppInfo) {
        //启动应用市场Service
        Intent intent = new Intent(ListAppActivity.this, MarketService.class);
        // The ad app info is stored as a Serializable inside a nested Bundle, which is put under
        // BUNDLE_KEY.
        Bundle bundle = new Bundle();
        intent.putExtra(BUNDLE_KEY,bundle);
        bundle.putSerializable(AD_APP_INFO_KEY,adAppInfo);
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves batch mode, which also zeroes all picks in the adapter; only a back
        // press outside batch mode closes the screen.
        if (batchMode) {
            batchMode = false;
            setBatchMode(batchMode);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // The EventBus registration is made in onStart but removed only here.
        EventBusHelper.unregister(this);
        presenter.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        switch (event.getCode()) {
            // an advertised app was installed: show it as a local app
            case Event.UPDATE_AD_APP_ITEM:
                if (adapter == null) {
                    return;
                }
                List<IndexAppInfo> data = adapter.getData();
                // The event payload is the package name of the installed app.
                String pkg = (String) event.getData();
                for (int i=0; i< data.size() ; i++){
                    // Only app rows are compared; header rows carry no package to match.
                    if (data.get(i).getItemType() == IndexAppInfo.TYPE_CONTENT){
                        if (data.get(i).getPackageName().equals(pkg)) {
                            try {
                                IndexAppInfo newInfo = adapter.getItem(i);
                                newInfo.setAdApp(false);
                                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(pkg, 0);
                                // Prefers publicSourceDir and falls back to sourceDir when it is
                                // null, giving the row the APK path of the app that is now
                                // installed.
                                String apkPath = applicationInfo.publicSourceDir != null ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
                                Drawable icon = applicationInfo.loadIcon(getPackageManager());
                                newInfo.setPath(apkPath);
                                newInfo.setIcon(icon);
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here is what lets onMessageEvent receive events; it is undone only in
        // onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the screen stops, an "Add" event with value 0 is reported through the
        // presenter.
        presenter.reportEvent(new ReportEventRequest("Add", 0));
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
