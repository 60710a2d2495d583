/*
 * Shows a list of virtual apps with each app's original icon and name next to its disguise icon
 * and name. Tapping a disguise icon records that row and opens DisguiseDialogFragment.
 * getVirtualAppInfo gives back the recorded app, and saveDisguise writes the new disguise into the
 * matching row and redraws it. The user id, package name and selected index are read from the
 * launching Intent, or from saved state after recreation, and are saved again in
 * onSaveInstanceState. On back, the activity returns RESULT_OK only if a disguise was saved.
 */
package com.ixvirex.adocker.ui.main.setting.disguise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import app.entity.AppInfoEntity;
import app.ui.separationdisguise.di.SeparationDisguiseContract;
import app.ui.separationdisguise.di.SeparationDisguisePresenter;
import app.ui.splash.BaseSplashActivity;
import app.shared.core.ui.base.view.recycler.decoration.SpaceItemDecoration;
import app.common.core.util.display.AppIconLoader;
import app.util.BitmapUtils;

import java.util.List;

import javax.inject.Inject;

public class SeparationDisguiseActivity extends BaseSplashActivity implements SeparationDisguiseContract.View, DisguiseDialogFragment.FragmentListener {
    /**
     * These keys are used both as Intent extras and as saved-state keys.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    private static final String SELECTED_INDEX = "selected_index";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.separate_disguise_titlebar)
    public TitleBar mTitleBar;

    @Inject
    public SeparationDisguisePresenter<SeparationDisguiseContract.View> presenter;

    /**
     * Stays -1 when neither the Intent nor saved state supplies a user id.
     */
    private int userId = -1;

    private String packageName;

    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    public List<VirtualAppInfo> apps;

    private int selectedIndex = 0;

    /**
     * Not saved across recreation; only selectedIndex is, and getVirtualAppInfo uses the index to
     * find the app again.
     */
    private VirtualAppInfo selectedApp;

    /**
     * Set by saveDisguise and read when the activity returns its result on back.
     */
    private boolean resultOk = false;

    /**
     * When no disguise icon is set, the add-disguise drawable is shown, and an empty disguise name
     * shows the "not disguised" text. The arrow is highlighted only when the disguise index is
     * above 0. Only the disguise image is registered for child clicks, so only that view reaches
     * onItemChildClick.
     */
    private void bindDisguiseItem(@NonNull BaseViewHolder helper, VirtualAppInfo appInfo) {
        helper.setImageBitmap(R.id.img_origin, AppIconLoader.loadIcon(appInfo, R.dimen.dp_39))
                .setText(R.id.name_origin, appInfo.getName())
                .setImageBitmap(R.id.img_disguise, BitmapUtils.drawableToBitmap(appInfo.getDisguiseIcon() == null ? AppCompatResources.getDrawable(this, R.drawable.ic_add_disguise) : appInfo.getDisguiseIcon()))
                .setText(R.id.name_disguise, TextUtils.isEmpty(appInfo.getDisguiseName()) ? getResources().getString(R.string.separation_not_disguise) : appInfo.getDisguiseName())
                .setImageDrawable(R.id.img_direct, AppCompatResources.getDrawable(this, appInfo.getDisguiseIndex() > 0 ?
                R.drawable.ic_arrow_disguise_highlight:R.drawable.ic_arrow_disguise))
                .addOnClickListener(R.id.img_disguise);

    }

    /**
     * Saved state is read second, so after recreation it overrides whatever the Intent holds.
     */
    private void readArguments(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (null != intent) {
            userId = intent.getIntExtra(EXTRA_USER_ID, -1);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        }
        if (null != savedInstanceState) {
            selectedIndex = savedInstanceState.getInt(SELECTED_INDEX, 0);
            userId = savedInstanceState.getInt(EXTRA_USER_ID, -1);
            packageName = savedInstanceState.getString(EXTRA_PACKAGE_NAME);
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemChildClickListener(this::onItemChildClick);

    }

    private void initViews() {
        mTitleBar.setTitleTextSize(16);
        mTitleBar.setLeftImageOnClickListener(this::onBackArrowClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        itemDecoration.setSpace(getResources().getDimensionPixelSize(R.dimen.dp_75));
        mRecyclerView.addItemDecoration(itemDecoration);

        // Each row is drawn by bindDisguiseItem.
        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.disguise_item) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, VirtualAppInfo item) {
                bindDisguiseItem(helper, item);
            }
        };
        adapter.bindToRecyclerView(mRecyclerView);
    }


    /**
     * The position is kept both as an index, which survives recreation, and as the item itself,
     * which the dialog flow reads.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        selectedApp = this.adapter.getItem(position);
        DisguiseDialogFragment.showDisguiseDialog(getSupportFragmentManager());
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    /**
     * Two launchers are offered: start has no result, and startForResult lets the caller receive
     * the RESULT_OK or RESULT_CANCELED set in onBackPressed.
     */
    public static void start(Context context, int userId, String packageName) {
        Intent intent = new Intent(context, SeparationDisguiseActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int userId, String packageName, int requestCode) {
        Intent intent = new Intent(activity, SeparationDisguiseActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disguise);
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        presenter.onAttach(this);
        readArguments(getIntent(), savedInstanceState);
        initViews();
        setItemClickListener();
    }

    @Override
    public void initAds() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_INDEX, selectedIndex);
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putString(EXTRA_PACKAGE_NAME, packageName);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The list is kept in apps because getVirtualAppInfo checks the saved index against its size.
     */
    @Override
    public void showVirtualApps(List<VirtualAppInfo> virtualApps) {
        this.apps = virtualApps;
        adapter.setNewData(virtualApps);
        hideLoading();
    }

    /**
     * If no row has been tapped since creation, the app is looked up from selectedIndex, and an
     * index past the end falls back to the first item. For example, a saved index of 5 with 3 apps
     * gives item 0.
     */
    @Override
    public VirtualAppInfo getVirtualAppInfo() {
        if (selectedApp == null) {
            if (selectedIndex < apps.size()) {
                selectedApp = this.adapter.getItem(selectedIndex);
            } else {
                selectedApp = this.adapter.getItem(0);
            }
        }
        return selectedApp;
    }

    /**
     * Marks the result as OK so that leaving the screen reports that a disguise changed.
     */
    @Override
    public void saveDisguise(AppInfoEntity appInfoEntity) {
        updateDisguise(appInfoEntity);
        resultOk = true;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setResult(resultOk ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }



    /**
     * indexOf compares the entity against each list element using the element's equals; -1 means
     * no match, and then nothing is changed. On a match, the row takes the entity's icon, label
     * and position, and only that row is redrawn.
     */
    private void updateDisguise(AppInfoEntity appInfoEntity) {
        List<VirtualAppInfo> virtualAppInfos = this.adapter.getData();
        if (null != virtualAppInfos) {
            int index = virtualAppInfos.indexOf(appInfoEntity);
            if (index > -1) {
                VirtualAppInfo virtualAppInfo = virtualAppInfos.get(index);
                virtualAppInfo.setDisguiseIcon(appInfoEntity.getIcon());
                virtualAppInfo.setDisguiseName(appInfoEntity.getLabel());
                virtualAppInfo.setDisguiseIndex(appInfoEntity.getPosition());
                this.adapter.refreshNotifyItemChanged(index);
            }
        }
    }

}
