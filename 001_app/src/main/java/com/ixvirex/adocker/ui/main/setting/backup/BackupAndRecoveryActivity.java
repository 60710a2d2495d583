/*
 * Drives a screen that lists virtual apps with their backup state and lets the user pick apps to
 * back up, restore, or clear backups for. A Mode value holds the screen state: button taps,
 * title-bar taps and back presses change it, rebuild a mode-specific list from the shared app
 * list, replace the adapter data and call refreshUi to restyle the title and buttons. Checked rows
 * are gathered by submitSelection and handed with the mode to the injected presenter. Results come
 * back through the View callbacks showBackups, showProgress and onOperationDone. Views and the
 * adapter must exist before presenter.onAttach runs, since those callbacks touch them.
 */
package com.ixvirex.adocker.ui.main.setting.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.common.core.ui.base.activity.BaseActivity;
import app.common.core.ui.base.view.dialog.CommonDialog;
import g.i.a.h.d.a0.backup.BackupContract;
import g.i.a.h.d.a0.backup.BackupPresenter;
import app.common.core.ui.main.setting.backup.dialog.BackupDialogs;
import app.common.core.util.stats.StatsHelper;
import app.common.core.util.time.DateUtils;
import app.common.core.util.display.AppIconLoader;
import app.util.ToastUtils;
import app.common.core.virtual.client.core.VirtualEnvironment;
import app.common.core.virtual.helper.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BackupAndRecoveryActivity extends BaseActivity
    implements
    BackupContract.View {

  @BindView(R.id.title_bar)
  public TitleBar mTitleBar;
  @BindView(R.id.ll_backup_and_recovery_recyclerview)
  public RecyclerView mRecyclerview;
  @BindView(R.id.btn_left)
  public Button mBtnRecovery;
  @BindView(R.id.btn_right)
  public Button mBtnBackup;
  @Inject
  public BackupPresenter<BackupContract.View> presenter;

  private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;
  /**
   * Number of checked rows in the list now shown; kept in step by onItemClick and toggleSelectAll,
   * and reset to 0 whenever the screen returns to the overview mode.
   */
  private int selectedCount = 0;
  /**
   * List from the last showBackups call; filterAppsByMode rebuilds the mode lists from it, and
   * onBackPressed restores it to the adapter.
   */
  private List<VirtualAppInfo> allApps = new ArrayList<>();
  /**
   * Built lazily by the first showProgress of an operation and nulled in onOperationDone, so a
   * non-null value means a progress dialog is up.
   */
  private CommonDialog progressDialog;
  /**
   * Filled in both DATA_RECOVERY and DATA_CLEAR, each with its own filter.
   */
  private List<VirtualAppInfo> restorableApps = new ArrayList<>();
  private List<VirtualAppInfo> backupableApps = new ArrayList<>();
  private Mode mode = Mode.BACKUP_AND_RECOVERY;
  /**
   * toggleSelectAll flips this value rather than reading the checks, so it has to match them for
   * the select-all tap to act as its label says.
   */
  private boolean allSelected;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_backup_and_recovery);
    // Injection sets presenter, so it must run before attachView below.
    getAppComponent().inject(this);
    // initViews reads mTitleBar and mRecyclerview, so binding has to happen first.
    setUnbinder(ButterKnife.bind(this));
    presenter.attachView(this);
    initViews();
    // Must follow initViews, which creates the adapter.
    setItemClickListener();
    presenter.onAttach(this);
  }

  private void setItemClickListener() {
    adapter.setOnItemClickListener(this::onItemClick);
  }

  private void initViews() {
    mTitleBar.setLeftImageOnClickListener(this::onTitleBarLeftClick);
    mTitleBar.setRightTextOnClickListener(this::onTitleBarRightClick);
    // Rows are drawn by bindAppItem, which reads the current mode, so a mode change needs
    // replaceData or a notify for checkboxes and clickability to update.
    adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_backup_and_revocery) {
      @Override
      public void bindEmptyView(@NonNull BaseViewHolder holder) {
        super.bindEmptyView(holder);
        holder.setText(R.id.empty, R.string.only_support_qq_and_weixin);
      }

      @Override
      public void convert(@NonNull BaseViewHolder helper, VirtualAppInfo item) {
        bindItem(BackupAndRecoveryActivity.this, helper, item);
      }
    };
    removeItemDecorations(mRecyclerview);
    mRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    adapter.bindToRecyclerView(mRecyclerview);
    // allApps is still empty here, so both buttons start disabled until showBackups delivers data.
    refreshUi();
  }

  // Items can only be selected while a backup, recovery or clear operation is being set up.
  private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
    if (mode != Mode.BACKUP_AND_RECOVERY) {
      VirtualAppInfo item = adapter.getItem(position);
      if (item != null) {
        item.setChecked(!item.isChecked());
        // Example: with 2 of 3 rows checked, checking the third gives 3, and allSelected becomes
        // true on the next line.
        selectedCount += item.isChecked() ? 1 : -1;
      }
      allSelected = selectedCount == adapter.getItemCount();
      refreshUi();
      adapter.notifyItemChanged(position);
    }
  }

  private void onTitleBarLeftClick(View view) {
    onBackPressed();
  }

  private void refreshUi() {
    mTitleBar.setTitleText(getString(mode.titleId));
    mBtnRecovery.setText(getString(mode.leftTextId));
    mBtnBackup.setText(getString(mode.rightTextId));
    mBtnRecovery.setVisibility(mode.leftVisible);
    mBtnBackup.setVisibility(mode.rightVisible);
    // On the overview the buttons only switch mode, so any app enables them; in the other modes
    // they submit, so at least one check is needed.
    mBtnRecovery.setEnabled(mode == Mode.BACKUP_AND_RECOVERY ? allApps.size() > 0 : selectedCount > 0);
    mBtnBackup.setEnabled(mode == Mode.BACKUP_AND_RECOVERY ? allApps.size() > 0 : selectedCount > 0);
    // The label becomes cancel-select-all only when every row is checked and there is at least one
    // row; an empty list shows select all.
    mTitleBar.setRightText(mode == Mode.BACKUP_AND_RECOVERY
        ? R.string.data_clear
        : selectedCount == adapter.getItemCount() && selectedCount > 0
              ? R.string.cancel_select_all
              : R.string.select_all);
  }

  private void onTitleBarRightClick(View view) {
    if (mode == Mode.BACKUP_AND_RECOVERY) {
      StatsHelper.logEvent("Clear");
      mode = Mode.DATA_CLEAR;
      filterAppsByMode();
      // Clear mode lists restorableApps, which filterAppsByMode has just filled with apps that
      // have a backup.
      adapter.replaceData(restorableApps);
    } else {
      toggleSelectAll();
      adapter.notifyDataSetChanged();
    }
    refreshUi();
  }

  @OnClick({R.id.btn_left, R.id.btn_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_left:
        // In recovery mode this tap asks for confirmation; the else branch is reached from the
        // overview, because this button is hidden in backup and clear modes.
        if (mode == Mode.DATA_RECOVERY) {
          BackupDialogs.showRecoveryConfirm(this, this::onRecoveryConfirm);
        } else {
          StatsHelper.logEvent("Recovery");
          mode = Mode.DATA_RECOVERY;
          refreshUi();
          filterAppsByMode();
          adapter.replaceData(restorableApps);
        }
        break;
      case R.id.btn_right:
        if (mode == Mode.DATA_BACKUP) {
          // Backup submits at once, while clear asks for confirmation first; the else branch is
          // reached from the overview, because this button is hidden in recovery mode.
          submitSelection();
        } else if (mode == Mode.DATA_CLEAR) {
          BackupDialogs.showClearConfirm(this, this::onClearConfirm);
        } else {
          StatsHelper.logEvent("Backup");
          mode = Mode.DATA_BACKUP;
          refreshUi();
          filterAppsByMode();
          adapter.replaceData(backupableApps);
        }
        break;
    }
  }

  private void onRecoveryConfirm(CommonDialog dialog, int which) {
    // The dialog arguments are not read; confirming submits the checked rows for the current mode.
    submitSelection();
  }

  private void onClearConfirm(CommonDialog dialog, int which) {
    submitSelection();
  }

  private void submitSelection() {
    if (adapter != null) {
      // Only rows in the list now shown are scanned, in list order, and the mode tells the
      // presenter which operation to run.
      ArrayList<VirtualAppInfo> virtualAppInfos = new ArrayList<>();
      for (VirtualAppInfo item : adapter.getData()) {
        if (item.isChecked()) {
          virtualAppInfos.add(item);
        }
      }
      presenter.runBackupOperation(virtualAppInfos, mode);
    }
  }

  // Recovery and clear share one list; backup uses its own.
  private void filterAppsByMode() {
    // Both lists are cleared on every call, so afterwards only the list for the current mode holds
    // items.
    restorableApps.clear();
    backupableApps.clear();
    for (VirtualAppInfo appInfo : allApps) {
      if (mode == Mode.DATA_RECOVERY) {
        // Recovery needs the app still installed for its user in the virtual environment and a
        // backup time above 0; clear needs only the backup.
        boolean appInstalled = VirtualEnvironment.get().isAppInstalled(appInfo.getUserId(), appInfo.getPackageName());
        boolean hasBackup = appInfo.getBackupTime() > 0;
        if (appInstalled && hasBackup) {
          restorableApps.add(appInfo);
        }
      } else if (mode == Mode.DATA_CLEAR) {
        if (appInfo.getBackupTime() > 0) {
          restorableApps.add(appInfo);
        }
      } else if (mode == Mode.DATA_BACKUP) {
        boolean appInstalled = VirtualEnvironment.get().isAppInstalled(appInfo.getUserId(), appInfo.getPackageName());
        if (appInstalled) {
          backupableApps.add(appInfo);
        }
      }
    }
  }

  private void toggleSelectAll() {
    allSelected = !allSelected;
    for (VirtualAppInfo appInfo : adapter.getData()) {
      appInfo.setChecked(allSelected);
    }
    // Example: 4 rows with allSelected turning true gives 4; an empty list gives 0.
    selectedCount = allSelected && adapter.getData().size() > 0 ? adapter.getItemCount() : 0;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onOperationDone(boolean succeeded) {
    // The message is picked from the mode before the mode is reset below.
    ToastUtils.show(this, succeeded ? getCompletedMessageId() : R.string.some_error);
    // This expects showProgress to have created the dialog during the operation. The operation may
    // end while the screen is stopped, where a plain dismiss throws.
    progressDialog.dismissAllowingStateLoss();
    progressDialog = null;
    // Reloads so backup times and sizes reflect the finished operation; the new list arrives
    // through showBackups.
    presenter.loadData();
    selectedCount = 0;
    allSelected = false;
    mode = Mode.BACKUP_AND_RECOVERY;
    refreshUi();
  }

  @Override
  public void showBackups(List<VirtualAppInfo> virtualAppInfos, int totalBackupSize) {
    // With no backup data the clear entry in the title bar is hidden; nothing in this screen shows
    // it again.
    if (totalBackupSize <= 0) {
      mTitleBar.getRightText().setVisibility(View.INVISIBLE);
    }
    allApps = virtualAppInfos;
    // Puts the full list back on the adapter whatever the mode.
    adapter.replaceData(virtualAppInfos);
    refreshUi();
  }

  @Override
  public void showProgress(int current, int total) {
    // The first call of an operation builds the dialog showing progress 0; later calls only update
    // its message.
    if (progressDialog == null) {
      CommonDialog.Builder builder = new CommonDialog.Builder(this);
      builder.setTitle(0, null);
      builder.setMessage(getProgressMessage(0, total));
      builder.setTips(R.string.data_backup_or_recovery_in_progress_tips);
      builder.setCancelable(false);
      progressDialog = builder.build();
      // The tag follows the mode, for example data_backup.
      showDialogFragmentWithTag(progressDialog, getDialogTag());
    }
    progressDialog.setMessage(getProgressMessage(current, total));
  }

  private String getDialogTag() {
    if (mode == Mode.DATA_BACKUP) {
      return "data_backup";
    } else if (mode == Mode.DATA_RECOVERY) {
      return "data_recovery";
    } else if (mode == Mode.DATA_CLEAR) {
      return "data_clear";
    }
    // Null on the overview, where no operation runs.
    return null;
  }

  private String getProgressMessage(int current, int total) {
    if (mode == Mode.DATA_BACKUP) {
      // current is 0-based: current 0 with total 5 is passed as 1 and 5.
      return String.format(getString(R.string.data_backup_in_progress), current + 1, total);
    } else if (mode == Mode.DATA_RECOVERY) {
      return String.format(getString(R.string.data_recovery_in_progress), current + 1, total);
    } else if (mode == Mode.DATA_CLEAR) {
      return String.format(getString(R.string.data_clear_in_progress), current + 1, total);
    }
    return null;
  }

  private int getCompletedMessageId() {
    if (mode == Mode.DATA_BACKUP) {
      return R.string.data_backup_completed;
    } else if (mode == Mode.DATA_RECOVERY) {
      return R.string.data_recovery_completed;
    } else if (mode == Mode.DATA_CLEAR) {
      return R.string.data_clear_completed;
    }
    // 0 on the overview, which has no completion message.
    return 0;
  }

  @Override
  public void initAds() {
  }

  @Override
  public String getPageName() {
    return BackupAndRecoveryActivity.class.getSimpleName();
  }

  @Override
  public void onBackPressed() {
    // From a sub-mode, back returns to the overview list instead of closing the screen, and drops
    // the sub-mode's checks.
    if (mode == Mode.BACKUP_AND_RECOVERY) {
      super.onBackPressed();
    } else {
      // Checks are cleared across allApps, which holds every item the mode lists were built from.
      for (VirtualAppInfo appInfo : allApps) {
        appInfo.setChecked(false);
      }
      selectedCount = 0;
      allSelected = false;
      mode = Mode.BACKUP_AND_RECOVERY;
      adapter.replaceData(allApps);
      refreshUi();
    }
  }

  private void removeItemDecorations(RecyclerView recyclerView) {
    if (recyclerView == null) {
      return;
    }
    // Removes from index 0 until none remain, so decorations added earlier do not stack with the
    // grid set up next.
    while (recyclerView.getItemDecorationCount() > 0) {
      recyclerView.removeItemDecorationAt(0);
    }
  }

  // Screen state: title, left/right button texts and left/right button visibilities.
  public enum Mode {
    BACKUP_AND_RECOVERY(R.string.backup_and_recovery, R.string.data_recovery, R.string.data_backup, View.VISIBLE, View.VISIBLE),
    /**
     * Backup and clear hide the left button and recovery hides the right one, so each sub-mode
     * offers one action.
     */
    DATA_BACKUP(R.string.data_backup, R.string.data_recovery, R.string.confirm_backup, View.GONE, View.VISIBLE),
    DATA_RECOVERY(R.string.data_recovery, R.string.instant_revocery, R.string.data_backup, View.VISIBLE, View.GONE),
    DATA_CLEAR(R.string.data_clear, R.string.data_recovery, R.string.clear_data_backup, View.GONE, View.VISIBLE);

    public int titleId;
    public int leftTextId;
    public int rightTextId;
    public int leftVisible;
    public int rightVisible;

    Mode(int titleId, int leftTextId, int rightTextId, int leftVisible, int rightVisible) {
      this.titleId = titleId;
      this.leftTextId = leftTextId;
      this.rightTextId = rightTextId;
      this.leftVisible = leftVisible;
      this.rightVisible = rightVisible;
    }
  }

  /**
   * Static bridge used by the adapter's convert to reach this instance's binder.
   */
  public static void bindItem(BackupAndRecoveryActivity activity, BaseViewHolder helper, VirtualAppInfo item) {
    activity.bindAppItem(helper, item);
  }

  private void bindAppItem(BaseViewHolder helper, VirtualAppInfo item) {
    // The size line shows only on the overview and only for apps with a backup time above 0;
    // otherwise the not-backed-up text is used for the time.
    helper.setText(R.id.tv_app_name, item.getName())
        .setText(R.id.tv_backup_time, item.getBackupTime() > 0
            ? String.format(getString(R.string.data_backup_time), DateUtils.formatTime(item.getBackupTime(), getString(R.string.date_format)))
            : getString(R.string.data_not_backup))
        .setText(R.id.tv_backup_size, String.format(getString(R.string.data_backup_size), SizeUtils.Formatter.format(item.getBackupDataSize())))
        .setImageBitmap(R.id.iv_app_icon, AppIconLoader.loadIcon(item, R.dimen.dp_39))
        .itemView.findViewById(R.id.tv_backup_size)
        .setVisibility(mode == Mode.BACKUP_AND_RECOVERY && item.getBackupTime() > 0 ? View.VISIBLE : View.GONE);
    // Rows react to taps and show checkboxes only outside the overview.
    helper.itemView.setClickable(mode != Mode.BACKUP_AND_RECOVERY);
    helper.itemView.findViewById(R.id.cb_item)
        .setVisibility(mode == Mode.BACKUP_AND_RECOVERY ? View.GONE : View.VISIBLE);
    // The checkbox follows the model, so toggling an item and notifying its position redraws it.
    helper.setChecked(R.id.cb_item, item.isChecked());
  }
}
