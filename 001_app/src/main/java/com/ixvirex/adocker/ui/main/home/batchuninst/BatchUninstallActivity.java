/*
 * Screen for ticking apps in a three-column grid and uninstalling them in one batch. The presenter
 * supplies the list through showAppList and reports each step through showUninstallProgress.
 * Selection lives in each item's checked flag plus selectedCount and allSelected, and these drive
 * the select-all label and whether uninstall is enabled. The uninstall button opens a confirmation
 * dialog, and confirming hands new objects for the checked items to the presenter. onCreate sets
 * up the adapter before presenter.onAttach, so the adapter exists when data arrives.
 */
package com.ixvirex.adocker.ui.main.home.batchuninst;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.util.BitmapUtils;
import app.ui.splash.BaseSplashActivity;
import app.ui.base.dialog.ConfirmDialog;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import app.ui.batchuninstall.BatchUninstallContract;
import app.ui.batchuninstall.BatchUninstallPresenter;
import app.common.core.util.display.AppIconLoader;
import app.util.screen.ScreenUtils;
import app.core.shared.util.helper.EventBusHelper;
import app.statistics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BatchUninstallActivity extends BaseSplashActivity implements BatchUninstallContract.View {

    /**
     * Created in setupRecyclerView as an anonymous subclass whose convert delegates to
     * bindItemView.
     */
    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    @Inject
    public BatchUninstallPresenter<BatchUninstallContract.View> presenter;
    @BindView(R.id.iv_back)
    public ImageView mBack;
    @BindView(R.id.tv_check_status)
    public TextView toggleSelectAllText;
    @BindView(R.id.batch_recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.btn_uninstall)
    public TextView uninstallBtn;

    /**
     * Built by showProgress; the progress and error callbacks leave it alone unless it is showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Flipped by toggleSelectAll and recomputed on each item click; it decides whether select-all
     * checks or unchecks everything.
     */
    private boolean allSelected;

    /**
     * Must equal the number of checked items. It changes by one per item click and is reset by
     * select-all and by a new list.
     */
    private int selectedCount = 0;

    /**
     * Removes at index 0 and re-reads the count each time until none remain, so repeated setup
     * never stacks decorations.
     */
    private void removeItemDecorations(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        int count = recyclerView.getItemDecorationCount();
        while (count > 0) {
            recyclerView.removeItemDecorationAt(0);
            count = recyclerView.getItemDecorationCount();
        }
    }

    private void bindItemView(BaseViewHolder helper, VirtualAppInfo item) {
        helper.setText(R.id.tv_app_name, !TextUtils.isEmpty(item.getDisguiseName()) ? item.getDisguiseName() : item.getName());
        // The checkbox only mirrors the item's flag; the flag itself is toggled in onItemClick.
        helper.setChecked(R.id.cb_item, item.isChecked());
        Bitmap disguiseBitmap = BitmapUtils.decodeIcon(item.getDisguiseIcon());
        helper.setImageBitmap(R.id.iv_app_icon, disguiseBitmap != null ? disguiseBitmap : AppIconLoader.loadIcon(item, R.dimen.dp_44));
    }

    private void setupItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void setupRecyclerView() {
        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_batch_uninstall) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VirtualAppInfo item) {
                bindItemView(helper, item);
            }
        };
        removeItemDecorations(mRecyclerview);
        // The staggered grid has three columns and scrolls vertically.
        mRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerview);
        updateButtons();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VirtualAppInfo info = this.adapter.getItem(position);
        // A null item leaves the count unchanged, but allSelected and the buttons are still
        // recomputed.
        if (info != null) {
            boolean isChecked = !info.isChecked();
            info.setChecked(isChecked);
            // For example, with 3 items and 2 checked, clicking the third makes the count 3, which
            // equals getItemCount, so allSelected becomes true.
            selectedCount += isChecked ? 1 : -1;
        }
        allSelected = selectedCount == this.adapter.getItemCount();
        updateButtons();
        // Only the clicked row is rebound to show its new checkbox state.
        this.adapter.notifyItemChanged(position);
    }

    private void onUninstallConfirmed(ConfirmDialog confirmDialog, int which) {
        uninstallSelected();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BatchUninstallActivity.class));
    }

    private void toggleSelectAll() {
        // The toggle follows the flag, not the count, so the first press after a new list selects
        // everything.
        allSelected = !allSelected;
        for (VirtualAppInfo appInfo : this.adapter.getData()) {
            appInfo.setChecked(allSelected);
        }
        AnalyticsLogger.logSelectAll(allSelected ? 1 : 0);
        // Resets the count to match the flags just set: every item, or none.
        selectedCount = allSelected ? this.adapter.getItemCount() : 0;
        this.adapter.notifyDataSetChanged();
    }

    private void uninstallSelected() {
        if (adapter != null) {
            ArrayList<VirtualAppInfo> tempList = new ArrayList<>();
            for (VirtualAppInfo info : this.adapter.getData()) {
                if (info.isChecked()) {
                    // New VirtualAppInfo objects built from each checked item and its user id go
                    // to the presenter, not the adapter's own items.
                    tempList.add(new VirtualAppInfo(info, info.getUserId()));
                }
            }
            AnalyticsLogger.logBatchUninstall(tempList.size());
            presenter.uninstallApps(tempList);
        }
    }

    private void updateButtons() {
        // The label reads cancel-select-all exactly when the count equals the adapter's item
        // count.
        toggleSelectAllText.setText(selectedCount == adapter.getItemCount() ? R.string.cancel_select_all : R.string.select_all);
        // Uninstall is enabled only while at least one item is selected.
        uninstallBtn.setEnabled(selectedCount > 0);
    }

    @Override
    public void showUninstallError() {
        // An error only closes the progress dialog; the screen and the selection stay as they
        // were.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUninstallProgress(int pos, int count) {
        String uninstallLoadingText = String.format(getResources().getString(R.string.uninstall_loading), pos, count);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(uninstallLoadingText);
            // When pos counts from zero, count 4 finishes at pos 3. The home screen is told
            // through the event bus, then the dialog closes and the screen finishes. If the dialog
            // is not showing, nothing happens.
            if (pos == count - 1) {
                EventBusHelper.post(new Event<>(Event.CODE_CANCEL_BATCH_UNINSTALL_HOME));
                loadingDialog.dismiss();
                finish();
            }
        }
    }

    @Override
    public void showAppList(List<VirtualAppInfo> dataList, int num) {
        // A non-positive num finishes the screen. The list is still replaced, and its items come
        // unchecked, so the selection and the buttons start again from none.
        if (num <= 0) {
            finish();
        }
        adapter.replaceData(dataList);
        selectedCount = 0;
        allSelected = false;
        updateButtons();
    }

    public void showUninstallDialog() {
        ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
        dialogBuilder.setLayout(R.layout.layout_dialog_batch_uninstall);
        // The title is formatted with the current selectedCount.
        dialogBuilder.setTitle(String.format(getString(R.string.batch_uninstall_dialog_title), selectedCount))
                .setMessage(getString(R.string.uninstall_app_tips))
                .setPositiveButton(R.string.uninstall, (dialog, which) -> onUninstallConfirmed(dialog, which));
        dialogBuilder.setPositiveTextColor(R.color.warning);
        dialogBuilder.setCancelable(true);
        showDialogFragmentWithTag(dialogBuilder.build(), "batch_uninstall");
    }

    @Override
    public void showProgress() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setLayout(R.layout.layout_dialog_install_loading);
        builder.setCancelable(true);
        int dp16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        builder.setPadding(dp16);
        // The dialog is as wide as the screen minus 16dp on each side; for example, a 1080px
        // screen with dp16 at 48px gives 984px.
        builder.setSize(ScreenUtils.getScreenWidth(ADockerApp.getApp()) - dp16 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog = builder.build();
        loadingDialog.show();
        // This call comes after show, so the final setting leaves the dialog not cancelable,
        // overriding the builder's true.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void initAds() {

    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @OnClick({R.id.btn_uninstall, R.id.iv_back})
    public void onClick(View view) {
        // Both ids are bound to this handler through the @OnClick annotation; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_uninstall:
                showUninstallDialog();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_uninstall);
        // Injection must come before presenter.attachView, since the presenter field is filled
        // here.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupRecyclerView();
        setupItemClickListener();
        // Comes after the recycler setup, so that showAppList can call replaceData on an existing
        // adapter.
        presenter.onAttach(this);
    }

    @OnClick(R.id.tv_check_status)
    public void onSelectAll() {
        toggleSelectAll();
        // The buttons are refreshed here because toggleSelectAll updates the rows but not the
        // buttons.
        updateButtons();
    }
}
