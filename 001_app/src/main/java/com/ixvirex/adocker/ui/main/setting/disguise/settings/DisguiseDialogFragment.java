/*
 * Shows a bottom-anchored dialog where the user picks a new launcher label and icon for a cloned
 * app. The icon comes from a grid of suggested icons, or from a gallery image that is cropped and
 * decoded into the grid. onAttach copies the app's package, user id, name, icons and stored
 * disguise index from the host activity through FragmentListener. setUp builds the grid and asks
 * the presenter for suggestions, which come back through showRecommendItems. The first slot holds
 * the original icon and the last slot is the add slot. On confirm, the result goes to the
 * presenter, a new shortcut, DisguiseManager and the listener, and the dialog closes.
 */
package com.ixvirex.adocker.ui.main.setting.disguise.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;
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
import com.ixvirex.adocker.data.model.disguise.RecommendItemInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.entity.BaseAppInfo;
import app.data.disguise.DisguiseInfo;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import app.entity.AppInfoEntity;
import app.util.BitmapUtils;
import app.virtual.VirtualAppManager;
import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.base.dialog.ConfirmDialog;
import app.ui.main.setting.disguise.settings.DisguiseContract;
import app.ui.main.setting.disguise.settings.DisguisePresenter;
import app.util.AppUtils;
import app.util.common.ActivityNavigator;
import app.common.core.util.display.AppIconLoader;
import app.util.screen.ScreenUtils;
import app.config.PermissionConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DisguiseDialogFragment extends BaseDialogFragment implements DisguiseContract.DisguiseView {
    /**
     * Contract the host activity must implement; onAttach throws for any other context.
     * getVirtualAppInfo supplies the starting state and saveDisguise receives the final choice.
     */
    public interface FragmentListener{
        void saveDisguise(AppInfoEntity appInfo);
        VirtualAppInfo getVirtualAppInfo();
    }

    private static final String TAG = "LoginDialogFragment";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick result from a crop result.
     */
    private static final int PICK_REQUEST_CODE = 200;
    private static final int CROP_REQUEST_CODE = 201;

    @Inject
    public DisguisePresenter<DisguiseContract.DisguiseView> presenter;
    @BindView(R.id.disguise_edit)
    public ClearEditText mDisguiseEditText;
    @BindView(R.id.disguise_cancel)
    public ImageView mDisguiseClose;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.disguise_reset_button)
    public Button mDisguiseReset;
    @BindView(R.id.disguise_update_button)
    public Button mDisguiseUpdate;
    @BindView(R.id.disguise_confirm_button)
    public Button mDisguiseConfirm;
    private String packageName;
    private String appName;
    private String disguiseName;
    private Drawable originalIcon;
    private Drawable disguiseIcon;
    private VirtualAppInfo virtualAppInfo;
    /**
     * -1 until onAttach copies the real user id from the host.
     */
    private int userId = -1;
    /**
     * Grid position currently highlighted. It starts at the stored disguise index, so reopening
     * the dialog highlights the slot saved last time.
     */
    private int selectedIndex = 0;
    /**
     * Position of the add slot, set to the last item in showRecommendItems; it stays 0 if no items
     * arrive.
     */
    private int addItemIndex = 0;
    /**
     * Stored index at open time; a nonzero value means a custom icon is already applied, which
     * decides which buttons onCreateView shows.
     */
    private int initialDisguiseIndex;
    private List<RecommendItemInfo> recommendItems = new ArrayList<>();
    private BaseAdapter<RecommendItemInfo, BaseViewHolder> adapter;
    private FragmentListener listener;
    /**
     * Target file for the crop activity. startCrop sets it and the CROP result reads it back, so
     * it must survive between the two activity launches.
     */
    private Uri cropOutputUri = null;
    private final Rationale permissionRationale = (context, data, executor) -> showStoragePermissionRationale(context, data, executor);

    /**
     * Rationale shown by AndPermission before it asks again; Allow resumes the pending request
     * through the executor and Deny cancels it.
     */
    private void showStoragePermissionRationale(Context context, Object data, RequestExecutor executor) {
        showDialog(ConfirmDialog.newInstance(context, 0, R.string.permission_storage_tips,
                R.string.permission_allow, (dialog, which) -> executor.execute(),
                R.string.permission_denied, (dialog, which) -> executor.cancel())
                .build(), "permission_storage");
    }

    /**
     * When permission is missing, checkStoragePermission has already started an asynchronous
     * request, so this returns and the user must tap the add slot again after granting.
     */
    private void openImagePicker() {
        if (!checkStoragePermission()) {
            return;
        }
        checkStoragePermission();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /**
     * Sets neither icon nor label on the entity, so the presenter, the shortcut and
     * DisguiseManager receive only the package and user id.
     */
    private void resetDisguise() {
        AppInfoEntity appInfo = new AppInfoEntity(packageName, userId);
        presenter.updateDisguise(appInfo);
        createShortcut(appInfo);
        saveDisguiseInfo(appInfo);
        listener.saveDisguise(appInfo);
        dismiss();
    }

    /**
     * Creates the fragment and shows it at once; the returned instance is already attached to the
     * given manager.
     */
    public static DisguiseDialogFragment showDisguiseDialog(FragmentManager fragmentManager){
        DisguiseDialogFragment dialogFragment =  new DisguiseDialogFragment();
        dialogFragment.show(fragmentManager, TAG);
        return dialogFragment;
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void postEvent() {
        // Broadcasts a home-refresh event over the event bus.
        app.core.shared.util.helper.EventBusHelper.post(new Event<>(Event.CODE_REFRESH_HOME));
    }

    /**
     * Records only the label, with a null icon, keyed by package and user id; a null entity is
     * ignored.
     */
    private void saveDisguiseInfo(AppInfoEntity appInfo) {
        if (appInfo != null) {
            DisguiseInfo disguiseInfo = new DisguiseInfo(null, appInfo.getLabel());
            DisguiseManager.getInstance().putDisguise(new BaseAppInfo(appInfo.getPackageName(), appInfo.getUserId()), disguiseInfo);
        }
    }

    /**
     * Runs only when the virtual app permits shortcuts. The callback prefers the disguise icon
     * over the bitmap passed in, and a non-empty disguise label over the display name built from
     * the default label.
     */
    private void createShortcut(AppInfoEntity appInfo) {
        if (virtualAppInfo != null && virtualAppInfo.canCreateShortcut()){
            Intent intent = SeparationOpeningActivity.getStartIntent(ADockerApp.getApp());
            VirtualAppManager.getInstance().createShortcut(appInfo.getUserId(), appInfo.getPackageName(), intent, new VirtualAppManager.ShortcutCallback() {
                @Override
                public Bitmap getShortcutIcon(Bitmap bitmap) {
                    return appInfo.getIcon() != null? BitmapUtils.drawableToBitmap(appInfo.getIcon()): bitmap   ;
                }

                @Override
                public String getShortcutName(String label) {
                    if (!TextUtils.isEmpty( appInfo.getLabel())){
                        return appInfo.getLabel();
                    }
                    return AppUtils.getDisplayName(ADockerApp.getApp(), label, appInfo.getUserId());
                }
            });
        }
    }

    /**
     * Static bridge that lets the adapter's convert reach the private rendering method.
     */
    public static void bindRecommendItem(DisguiseDialogFragment fragment, BaseViewHolder holder, RecommendItemInfo item) {
        fragment.renderRecommendItem(holder, item);
    }

    /**
     * Returns the grant state as it is now; when not granted it also starts a runtime request
     * whose outcome is not awaited, so callers stop and rely on a retry.
     */
    private boolean checkStoragePermission() {
        String[] permission = PermissionConstants.READ_STORAGE_PERMISSION;
        boolean hasPermission = AndPermission.hasPermissions(this, permission);
        if (!hasPermission) {
            AndPermission.with(this)
                    .runtime()
                    .permission(permission)
                    .rationale(permissionRationale)
                    .onDenied(permissions -> onStoragePermissionDenied(permissions))
                    .start();
        }
        return hasPermission;
    }
    /**
     * Takes the drawable of the highlighted slot and the typed label, and stores selectedIndex as
     * the position before handing the entity on.
     */
    private void saveCustomDisguise(){
        AppInfoEntity appInfo = new AppInfoEntity(packageName, userId);
        appInfo.setIconDrawable(recommendItems.get(selectedIndex).getDrawable());
        appInfo.setLabel(mDisguiseEditText.getText().toString());
        appInfo.setPosition(selectedIndex);
        presenter.updateDisguise(appInfo);
        createShortcut(appInfo);
        saveDisguiseInfo(appInfo);
        listener.saveDisguise(appInfo);
        dismiss();
    }

    /**
     * The position comes from indexOf, which uses equals; two equal items would both resolve to
     * the first one. Only the selected slot gets the overlay and status text: "default" for state
     * -1, otherwise "selected".
     */
    private void renderRecommendItem(@NonNull BaseViewHolder holder, RecommendItemInfo item) {
        int position = adapter.getData().indexOf(item);
        if (selectedIndex == position) {
            holder.setVisible(R.id.cover, true);
            holder.setVisible(R.id.status, true);
            holder.setImageDrawable(R.id.cover,AppCompatResources.getDrawable(requireContext(), R.drawable.bg_disguise_dialog_item_shape))
                .setText(R.id.status, item.getState() == -1 ? R.string.disguise_default : R.string.disguise_selected);
        } else {
            holder.setVisible(R.id.cover, false);
            holder.setVisible(R.id.status, false);
        }
        holder.setImageDrawable(R.id.picture, item.getDrawable());
    }

    /**
     * Asks for a 1:1 crop scaled to 210x210, saved as JPEG to cropOutputUri instead of being
     * returned in the intent. Every activity able to handle the crop intent gets read and write
     * access to that URI, because the crop app writes to a URI owned by this app.
     */
    private void startCrop(Uri uri) {
        if (!checkStoragePermission()) {
            return;
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 210);
        intent.putExtra("outputY", 210);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        cropOutputUri = CameraActivity.getCameraImageUri(getContext(), "small");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        
        List<ResolveInfo> resInfoList = getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            getContext().grantUriPermission(resolveInfo.activityInfo.packageName, cropOutputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onRecommendItemClick(adapter, view, position));
    }

    /**
     * Tapping the add slot opens the picker and leaves the selection as it was. Tapping any other
     * slot selects it, puts the plus icon back on the add slot (dropping a cropped image) and
     * copies the slot's label into the edit text, cursor at the end. Example: with five items
     * addItemIndex is 4; tapping 2 sets selectedIndex to 2 and slot 4 shows the plus icon again.
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendItemInfo item = this.adapter.getItem(position);
        if (position == addItemIndex) {
            openImagePicker();
        } else {
            selectedIndex = position;
            recommendItems.get(addItemIndex).setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_disguise));
            String disguiseName = item.getLabel();
            mDisguiseEditText.setText(disguiseName);
            if (!TextUtils.isEmpty(disguiseName)) {
                mDisguiseEditText.setSelection(disguiseName.length());
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Full screen width, wrap-content height, anchored at the bottom. It runs from onStart because
     * the dialog's window is only available once the dialog exists.
     */
    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ScreenUtils.getScreenWidth(getContext());
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setBackgroundDrawableResource(R.drawable.bg_disguise_dialog_shape);
                window.setAttributes(params);
            }
        }
    }

    private void initRecyclerView() {
        // Five columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL));
        adapter = new BaseAdapter<RecommendItemInfo, BaseViewHolder>(R.layout.recommend_gridview_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RecommendItemInfo item) {
                bindRecommendItem(DisguiseDialogFragment.this, holder, item);
            }
        };
        adapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Null counts as unchanged; any other label is compared exactly with appName, so a case
     * difference alone counts as a change.
     */
    private boolean isNameChanged(String label) {
        return label != null && !label.equals(appName);
    }

    /**
     * Opens the system settings only when the permission is permanently denied; an ordinary denial
     * does nothing.
     */
    private void onStoragePermissionDenied(List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, PermissionConstants.READ_STORAGE_PERMISSION)) {
            ActivityNavigator.openPermissionSettings(ADockerApp.getApp());
        }
    }

    /**
     * Reset saves the bare entity. Confirm and update read the label, falling back to appName when
     * the text is null. They reset only when slot 0 is selected and the label equals appName;
     * otherwise they save a custom disguise. Example: slot 0, label "Notes", appName "Chat" saves
     * a custom disguise with the original icon and the label "Notes".
     */
    @OnClick({R.id.disguise_cancel, R.id.disguise_confirm_button, R.id.disguise_reset_button, R.id.disguise_update_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.disguise_cancel: {
                dismiss();
                break;
            }
            case R.id.disguise_reset_button: {
                resetDisguise();
                dismiss();
                break;
            }
            case R.id.disguise_update_button:
            case R.id.disguise_confirm_button: {
                String disguiseLabel = mDisguiseEditText.getText() != null ? mDisguiseEditText.getText() .toString() : appName;
                if (!hasDisguiseIndex(selectedIndex) && !isNameChanged(disguiseLabel)) {
                    resetDisguise();
                } else {
                    saveCustomDisguise();
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showMessage(int resId) {
        super.showMessage(resId);
    }

    @Override
    public void showRecommendItems(List<RecommendItemInfo> recommendItems) {
        // A null or empty list leaves the grid and addItemIndex untouched.
        if (recommendItems != null && recommendItems.size() > 0) {
            RecommendItemInfo item = recommendItems.get(0);
            item.setDrawable(originalIcon);
            item.setLabel(appName);
            
            // With a single item, addItemIndex is 0, so these settings overwrite what was just set
            // on the first item.
            addItemIndex = recommendItems.size() - 1;
            item = recommendItems.get(addItemIndex);
            item.setLabel(appName);
            // The add slot shows the stored disguise icon only if it was the saved selection and
            // that icon exists; otherwise it shows the plus placeholder.
            if (selectedIndex == addItemIndex) {
                item.setDrawable(disguiseIcon == null ? AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_disguise): disguiseIcon);
            } else {
                item.setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_disguise));
            }
            this.recommendItems = recommendItems;
            this.adapter.setNewData(recommendItems);
       }
    }

    private boolean hasDisguiseIndex(int index) {
        //第一个index为0的icon是原包的图标，不算改图标
        return index != 0;
    }

    /**
     * Copies all starting state from the host before onCreateView runs, which depends on
     * disguiseName and initialDisguiseIndex.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof  FragmentListener)){
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        listener = (FragmentListener) context;
        virtualAppInfo = listener.getVirtualAppInfo();
        packageName = virtualAppInfo.getPackageName();
        userId = virtualAppInfo.getUserId();
        appName = virtualAppInfo.getName();
        disguiseName = virtualAppInfo.getDisguiseName();
        originalIcon = virtualAppInfo.getIcon();
        disguiseIcon = virtualAppInfo.getDisguiseIcon();
        initialDisguiseIndex = virtualAppInfo.getDisguiseIndex();
        selectedIndex = initialDisguiseIndex;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful pick goes straight on to the crop step with the chosen image's URI.
            case PICK_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startCrop(uri); // 裁剪图片
                    }
                }
                break;
            }
            case CROP_REQUEST_CODE: {
                // A cancelled crop returns with no change to slots or selection.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Decodes the file the crop app wrote. It rounds the corners with radius 40,
                // places the image in the add slot and redraws both the old and the new selected
                // slot. Any decode or I/O exception is swallowed, and the selection stays as it
                // was.
                try (InputStream in = ADockerApp.getApp().getContentResolver().openInputStream(cropOutputUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        recommendItems.get(addItemIndex).setDrawable(BitmapUtils.bitmapToDrawable(getActivity(), AppIconLoader.roundCorners(bitmap, 40.0F)));
                        adapter.notifyItemChanged(selectedIndex);
                        selectedIndex = addItemIndex;
                        adapter.notifyItemChanged(selectedIndex);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disguise_dialog, container, false);
        // Injection, view binding and presenter attachment happen only when an activity component
        // is available.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        // With an existing disguise (nonzero index or changed name) it shows update and reset and
        // hides confirm; otherwise it shows only confirm.
        if (hasDisguiseIndex(initialDisguiseIndex) || isNameChanged(disguiseName)) {
            mDisguiseConfirm.setVisibility(View.GONE);
        } else {
            mDisguiseConfirm.setVisibility(View.VISIBLE);
            mDisguiseUpdate.setVisibility(View.GONE);
            mDisguiseReset.setVisibility(View.GONE);
        }
        // Starts with the stored disguise name, falling back to the app name.
        mDisguiseEditText.setText(disguiseName == null ? appName : disguiseName);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: the adapter must exist before the click listener is set and before the
     * presenter's items reach showRecommendItems, which calls setNewData on it.
     */
    @Override
    public void setUp(View view) {
        initRecyclerView();
        setItemClickListener();
        presenter.loadRecommendItems(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pairs with presenter.onAttach in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }
}
