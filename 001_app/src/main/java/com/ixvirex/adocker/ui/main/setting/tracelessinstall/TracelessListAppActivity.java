/*
 * Shows a searchable, letter-indexed list of apps and lets the user install or uninstall each one,
 * with the presenter doing the work and calling back into this screen. onCreate injects and binds
 * views, attaches the presenter, then builds the list; the presenter later pushes full lists
 * through showApps and filtered lists through showSearchResults. Every edit of the search box
 * sends the whole text to the presenter, and the side letter bar and the list's scroll position
 * are kept in step in both directions. An install or uninstall shows a progress dialog in its
 * start callback, which the matching success callback dismisses.
 */
package com.ixvirex.adocker.ui.main.setting.tracelessinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.ui.splash.BaseSplashActivity;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import ui.traceless.TracelessListAppContract;
import ui.traceless.TracelessListAppPresenter;
import app.core.shared.util.helper.EventBusHelper;
import app.util.common.ActivityNavigator;
import app.util.screen.ScreenUtils;
import app.util.ToastUtils;
import app.virtual.VirtualAppManager;
import app.util.log.Logger;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class TracelessListAppActivity extends BaseSplashActivity implements TracelessListAppContract.View, TextWatcher {

    private String TAG = "ADockerTracelessListAppActivity";

    @Inject
    public TracelessListAppPresenter<TracelessListAppContract.View> mPresenter;
    @BindView(R.id.list_app_titlebar)
    public TitleBar mTitleBar;

    @BindView(R.id.slide_bar)
    public SlideBar mSlideBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_content_layout)
    public LinearLayout mContentLayout;
    @BindView(R.id.edit_search)
    public ClearEditText mSearchView;
    @BindView(R.id.search_no_content)
    public ConstraintLayout searchNoContentView;

    private LoadingDialog mInstallLoadingDialog;
    private LoadingDialog mUninstallLoadingDialog;
    private static final String KEY_SELECT_FROM = "key_select_from";
    private TracelessListAppAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Clear-top plus single-top means that if this screen already sits in the task, the activities
     * above it are closed and that instance is reused instead of a second copy being stacked.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TracelessListAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private File getSelectFromFile() {
        Bundle extras = new Bundle();
        String fromPath = extras.getString(KEY_SELECT_FROM);
        if (fromPath != null) {
            return new File(fromPath);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app_for_traceless);
        // Injection must come before any use of mPresenter, and ButterKnife.bind must come before
        // initViews, which touches the bound views.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));

        mPresenter.attachView(this);
        mPresenter.onAttach(this);
        mPresenter.attach(this, getSelectFromFile());
        // initViews creates mAdapter, so it has to run before setListeners, which registers on the
        // adapter and reads from it in the scroll listener.
        initViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        mPresenter.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are inspected but not acted upon.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter asks VirtualAppManager for each row's install state when the row is bound,
        // so redrawing every row here picks up apps installed or removed while this screen was
        // hidden.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initAds() {

    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    private void setListeners() {
        mSearchView.addTextChangedListener(this);
        mAdapter.setOnItemClickListener(this::onItemClicked);
        mSlideBar.setOnTouchingLetterChangedListener(this::scrollToSection);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when no row is laid out, for instance
                // while the list is empty, so the guard avoids reading item -1.
                int pos = mLayoutManager.findFirstVisibleItemPosition();
                if (pos == -1) {
                    return;
                }
                final IndexAppInfo app = mAdapter.getItem(pos);
                // Moving the bar to the index of the topmost row keeps the highlighted letter in
                // step as the user scrolls.
                mSlideBar.setSelection(app.getIndex());
            }
        });
    }

    private void initViews() {
        mTitleBar.setTitleTextSize(18);
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
        mTitleBar.setRightTextOnClickListener(this::onRightTextClick);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TracelessListAppAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Missing items and title rows do nothing. A row that does not depend on the system is
     * uninstalled, but only when VirtualAppManager reports the package installed outside;
     * otherwise a warning toast appears. A row that depends on the system is installed. The
     * adapter greys out the button in the same blocked case, yet item clicks still arrive, so this
     * check is what stops the action.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

        IndexAppInfo info = mAdapter.getItem(position);
        if (info == null) {
            return;
        }
        if (info.isTitle()) {
            return;
        }

        Logger.log("ADocker_Install_T", "setOnItemClickListener getName : %s, isDependSystem : %s ", info.getName(), info.isDependSystem());

        if (!info.isDependSystem()) {
            if (!VirtualAppManager.get().isOutsideInstalled(info.getPackageName())) {
                ToastUtils.show(this, R.string.traceless_uninstall_warining);
                return;
            }
            mPresenter.uninstall(info);
        } else {
            mPresenter.install(info);
        }
    }

    /**
     * The section argument is not used; the letter is read back from the slide bar instead. Only
     * title rows are compared, and the first whose index equals the letter is scrolled to the top
     * with zero offset. For example, with rows [title A, app, app, title B, app] and letter B, the
     * loop stops at i = 3. If no title matches, the list stays where it is.
     */
    private void scrollToSection(int section) {

        List<IndexAppInfo> datas = mAdapter.getData();
        int count = datas.size();
        String letter = mSlideBar.getCurrentText();
        for (int i = 0; i < count; i++) {
            IndexAppInfo info = datas.get(i);
            if (info.getItemType() != IndexAppInfo.TYPE_TITLE) {
                continue;
            }
            if (letter.equals(info.getIndex()) ){
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onRightTextClick(View v) {
        ActivityNavigator.start(this, WebActivity.class, WebActivity.CODE_TRACELESS_HELP);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including clearing the box, and hands the complete current text
        // to the presenter, whose results come back through showSearchResults.
        mPresenter.search(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showApps(List<IndexAppInfo> apps) {
        // The empty state is set from the incoming size before the adapter swaps its data, so an
        // empty list shows the no-content view rather than a blank list.
        updateEmptyState(apps.size());
        mAdapter.setNewData(apps);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<IndexAppInfo> apps) {
        updateEmptyState(apps.size());
        mAdapter.setNewData(apps);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh dialog on each call and stores it so showInstallSuccess can dismiss it; that
     * callback therefore has to follow this one, or the field is still null.
     */
    @Override
    public void showInstallStart(IndexAppInfo info) {

        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setLayoutRes(R.layout.layout_dialog_install_loading);
        builder.setCanceledOnTouchOutside(true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        builder.setHorizontalMargin(padding);
        int widthPixels = ScreenUtils.getScreenWidth(ADockerApp.getApp());
        // The width is the screen width minus the margin on both sides: with a 1080 px screen and
        // a 48 px margin, the dialog is 984 px wide.
        builder.setSize(widthPixels - padding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);

        mInstallLoadingDialog = builder.build();
        // The app name is formatted into the loading string.
        String text = String.format(getResources().getString(R.string.traceless_install_loading), info.getName());
        mInstallLoadingDialog.setMessage(text);
        mInstallLoadingDialog.show();
        mInstallLoadingDialog.setCancelable(false);
    }

    @Override
    public void showInstallSuccess() {
        // Posts a home refresh event, closes the dialog, then opens MainActivity with
        // extra_fragment_item set to 0; this method does not finish this screen.
        EventBusHelper.post(new Event<>(Event.CODE_REFRESH_HOME));
        mInstallLoadingDialog.dismiss();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_fragment_item", 0);
        startActivity(intent);
    }

    @Override
    public void showUninstallStart(IndexAppInfo info) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setLayoutRes(R.layout.layout_dialog_install_loading);
        builder.setCanceledOnTouchOutside(true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        builder.setHorizontalMargin(padding);
        int widthPixels = ScreenUtils.getScreenWidth(ADockerApp.getApp());
        builder.setSize(widthPixels - padding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);

        mUninstallLoadingDialog = builder.build();
        String text = String.format(getResources().getString(R.string.traceless_uninstall_loading), info.getName());
        mUninstallLoadingDialog.setMessage(text);
        mUninstallLoadingDialog.show();
        mUninstallLoadingDialog.setCancelable(false);
    }

    @Override
    public void showUninstallSuccess() {
        // Unlike the install path, success here shows a toast and finishes this screen instead of
        // opening MainActivity.
        EventBusHelper.post(new Event<>(Event.CODE_REFRESH_HOME));
        mUninstallLoadingDialog.dismiss();
        ToastUtils.showMessage(this, getResources().getString(R.string.traceless_uninstall_message));
        finish();
    }

    /**
     * A count of 0 hides the list container and shows the no-content view; any other count does
     * the reverse, so exactly one of the two is visible.
     */
    private void updateEmptyState(int count) {
        mContentLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        searchNoContentView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
