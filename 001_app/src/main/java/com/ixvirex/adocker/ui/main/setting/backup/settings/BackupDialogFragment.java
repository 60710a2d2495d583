/*
 * Shows a bottom-anchored dialog that backs up or restores the data of one app through an injected
 * presenter. The static show creates it with the app stored in its arguments. onCreateView injects
 * the fragment, binds its views and attaches the presenter, and onInitView asks the presenter for
 * backup info, which comes back through showBackupInfo. A button click moves status to backup or
 * recovery, restyles the dialog and starts the matching presenter call. onOperationDone then reads
 * that same status to pick its toast, so status must be set before the presenter finishes.
 */
package com.ixvirex.adocker.ui.main.setting.backup.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import g.i.a.h.d.a0.backup.dialog.DialogContract;
import g.i.a.h.d.a0.backup.dialog.DialogPresenter;
import app.core.shared.util.helper.PhoneMaskUtils;
import app.util.screen.ScreenUtils;
import app.util.FileUtils;
import app.util.ToastUtils;

import javax.inject.Inject;

public class BackupDialogFragment extends BaseDialogFragment implements DialogContract.View {

    /**
     * Serves both as the fragment tag passed to show and as the arguments key holding the app.
     */
    private static final String TAG = "BackupDialogFragment";

    @BindView(R.id.iv_cancel)
    public ImageView mCancel;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.tv_message)
    public TextView mMessage;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.btn_recovery)
    public Button mBtnRecovery;
    @BindView(R.id.btn_backup)
    public Button mBtnBackup;

    /**
     * 需要备份/恢复的App的信息
     */
    private VirtualAppInfo appInfo;
    /**
     * Stays DEFAULT until a backup or recovery click; after that the backup button only dismisses
     * the dialog.
     */
    private BackupStatus status = BackupStatus.DEFAULT;

    /**
     * Filled by inject in onCreateView; every later lifecycle method here dereferences it.
     */
    @Inject
    public DialogPresenter<DialogContract.View> presenter;

    /** For the framework, which rebuilds the dialog after a rotation or process restore. */
    public BackupDialogFragment() {
    }

    /**
     * The app whose backup info is loaded, and whose package name and user id are passed to
     * backupData and restoreData. It is kept in the arguments for a rebuilt dialog.
     */
    public BackupDialogFragment(VirtualAppInfo appInfo) {
        this.appInfo = appInfo;
        Bundle args = new Bundle();
        args.putParcelable(TAG, appInfo);
        setArguments(args);
    }

    /**
     * Width is the screen width minus a dp_16 margin on each side, for example 1080 - 48 * 2 = 984
     * px. The y offset of dp_20 lifts the dialog off the bottom edge.
     */
    private void setDialogLayout() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.gravity = Gravity.BOTTOM;
                // Uses getContext, which is non-null while onStart is running.
                windowLayoutParams.width = ScreenUtils.getScreenWidth(getContext())
                        - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
                windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                windowLayoutParams.y = getResources().getDimensionPixelSize(R.dimen.dp_20);
                // The background is set before setAttributes, so the rounded drawable and the new
                // size apply together.
                window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                window.setAttributes(windowLayoutParams);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_backup_and_recovery, container, false);
        // Injection must come first, because presenter is null until inject runs and attachView
        // needs it.
        if (getBaseActivity() != null) {
            getBaseActivity().inject(this);
            // Gives the unbinder to the base class, which keeps the bound view fields tied to this
            // view's lifetime.
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView, once for each view created.
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size and position are applied again whenever the dialog
        // becomes visible.
        setDialogLayout();
    }

    @Override
    public String getFragmentName() {
        return BackupDialogFragment.class.getSimpleName();
    }

    @Override
    public void onInitView(View rootView) {
        if (appInfo == null) {
            // Rebuilt by the framework: the arguments hold the app's package name and user id.
            appInfo = new VirtualAppInfo(getActivity(), (BaseAppInfo) requireArguments().getParcelable(TAG));
        }
        // The presenter gets the activity before loadBackupInfo, whose result arrives in
        // showBackupInfo.
        presenter.onAttach(getActivity());
        presenter.loadBackupInfo(appInfo);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_recovery, R.id.btn_backup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            // Needs no status check, because updateStatus hides this button once any operation
            // starts.
            case R.id.btn_recovery:
                updateStatus(BackupStatus.DATA_RECOVERY);
                presenter.restoreData(this.appInfo.getPackageName(), this.appInfo.getUserId());
                break;
            case R.id.btn_backup:
                // The same button starts a backup in DEFAULT. Later it reads cancel, and a click
                // only dismisses the dialog without a presenter call.
                if (status == BackupStatus.DEFAULT) {
                    updateStatus(BackupStatus.DATA_BACKUP);
                    presenter.backupData(this.appInfo.getPackageName(), this.appInfo.getUserId());
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void showBackupInfo(VirtualAppInfo appInfo) {
        // A backup time of 0 or less means no backup exists. In that case the message shows
        // data_not_backup with size "0", the button reads data_backup, and recovery is greyed and
        // disabled.
        boolean backup = appInfo.getBackupTime() > 0;
        String backupTimeFormat = backup ? PhoneMaskUtils.formatTime(appInfo.getBackupTime(), getString(R.string.date_format)) : getString(R.string.data_not_backup);
        // Sizes of 0 or less show the literal "0" instead of a formatted size.
        String backupDataSize = appInfo.getBackupDataSize() > 0 ? FileUtils.FileSize.format(appInfo.getBackupDataSize()) : "0";
        // Hides the progress bar that shows while backup info loads.
        mProgressBar.setVisibility(View.GONE);
        mMessage.setText(String.format(getString(R.string.backup_time_and_size), backupTimeFormat, backupDataSize));
        mBtnBackup.setText(getString(backup ? R.string.update_data_backup : R.string.data_backup));
        mBtnRecovery.setTextColor(backup?
                AppCompatResources.getColorStateList(requireContext(), R.color.theme_color) :
                AppCompatResources.getColorStateList(requireContext(), R.color.text_main_80));
        mBtnRecovery.setEnabled(backup);
    }

    /**
     * Called only with DATA_BACKUP or DATA_RECOVERY, since DEFAULT's titleId of 0 is not a valid
     * string resource. It hides the close icon and recovery button, leaving cancel as the only way
     * out.
     */
    private void updateStatus(BackupStatus status) {
        this.status = status;
        mCancel.setVisibility(View.INVISIBLE);
        mBtnBackup.setText(R.string.cancel);
        mBtnRecovery.setVisibility(View.GONE);
        mTitle.setText(getString(status.titleId));
        mMessage.setText(getString(R.string.data_backup_or_recovery_in_progress_tips));
    }

    @Override
    public void onOperationDone(boolean succeeded) {
        // Expects status to be DATA_BACKUP or DATA_RECOVERY, because DEFAULT carries toastId 0.
        // The operation may end while the screen is stopped, where a plain dismiss throws.
        dismissAllowingStateLoss();
        // On success the toast comes from the status chosen at click time; any failure shows
        // some_error.
        ToastUtils.showToast(getActivity(), succeeded ? status.toastId : R.string.some_error);
    }

    public static BackupDialogFragment show(FragmentManager fragmentManager, VirtualAppInfo appInfo) {
        BackupDialogFragment fragment = new BackupDialogFragment(appInfo);
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    /**
     * Each constant pairs the title shown while the operation runs with the toast shown when it
     * succeeds.
     */
    public enum BackupStatus {
        DEFAULT(0,0),
        DATA_BACKUP(R.string.data_backuping,R.string.data_backup_completed),
        DATA_RECOVERY(R.string.data_recovering,R.string.data_recovery_completed);

        public int titleId;
        public int toastId;

        BackupStatus(int titleId, int toastId) {
            this.titleId = titleId;
            this.toastId = toastId;
        }
    }
}
