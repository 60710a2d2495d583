/*
 * Lists the apps the presenter delivers and marks each one done or still to open, depending on
 * whether the plugin package holds every dangerous permission that app requests. The check runs in
 * the adapter's convert, so it is repeated each time a row is bound. Any row tap opens the system
 * app-details page of the plugin package, not of the listed app, since that is where the grants
 * are made.
 */
package com.ixvirex.adocker.ui.main.setting.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.config.PermissionConstants;
import app.permission.check.PluginPermissionCheckContract;
import app.permission.check.PluginPermissionCheckPresenter;
import app.permission.check.PluginPermissionInsetsListener;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The apps that run through the 64-bit plugin, each with whether the plugin holds the permissions
 * it asks for. A tap opens the plugin's system settings, where those permissions are granted.
 */
public class PluginPermissionCheckActivity extends BaseSplashActivity
        implements PluginPermissionCheckContract.PluginPermissionView {

    @Inject
    public PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView> mPresenter;

    /**
     * Filled by showApps; binding each row queries PackageManager for that row's app.
     */
    private BaseAdapter<AppInfo, BaseViewHolder> adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PluginPermissionCheckActivity.class);
    }

    /**
     * Keeps the list above the navigation bar.
     */
    public static void applyBottomInsets(android.view.View view, WindowInsetsCompat insets) {
        // Only the bottom padding is replaced by the navigation bar inset; left, top and right
        // keep their values.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPluginPermissionCheckActivity(this);
        setContentView(R.layout.activity_plugin_permission_check);
        TitleBar titleBar = findViewById(R.id.plugin_permission_titlebar);
        RecyclerView recyclerView = findViewById(R.id.plugin_permission_list);
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, PluginPermissionInsetsListener.INSTANCE);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        adapter = new BaseAdapter<AppInfo, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AppInfo item) {
                // The status line is chosen by isGrantedToPlugin for the row's package.
                holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                        .setText(R.id.tv_app_name, item.getName())
                        .setText(R.id.tv_app_desc, isGrantedToPlugin(item.getPackageName())
                                ? R.string.open_done : R.string.go_to_open);
            }
        };
        // Every row opens the same settings page, because the permissions go to the plugin, not to
        // the app in the row.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openPluginSettings());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // The presenter is attached after the adapter is bound, so showApps always has an adapter
        // to fill.
        mPresenter.attachView(this);
        mPresenter.onAttach(this);
    }

    /**
     * Whether the add-on holds every dangerous permission the app asks for, which its clone needs
     * when it runs in the add-on.
     */
    private boolean isGrantedToPlugin(String packageName) {
        // An app that is not installed counts as not granted, and one that requests nothing counts
        // as granted.
        PackageManager pm = getPackageManager();
        String[] requested;
        try {
            requested = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // requestedPermissions is null when an app asks for none, so an empty array stands in and
        // the loop is skipped.
        for (String permission : requested == null ? new String[0] : requested) {
            try {
                // The mask drops the flag bits of protectionLevel and keeps the base level, so a
                // dangerous permission with extra flags still equals PROTECTION_DANGEROUS; normal
                // and signature permissions are never checked.
                int level = pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                if (level == PermissionInfo.PROTECTION_DANGEROUS && pm.checkPermission(permission,
                        PermissionConstants.PLUGIN_PACKAGE_NAME) != PackageManager.PERMISSION_GRANTED) {
                    // The first dangerous permission the plugin lacks decides the answer, and the
                    // rest are not looked at.
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // a permission no installed package defines cannot be granted to anyone
            }
        }
        // Reached only when no requested dangerous permission is missing from the plugin.
        return true;
    }

    private void openPluginSettings() {
        // The package-scheme URI names the plugin, so Settings opens its app-info page.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", PermissionConstants.PLUGIN_PACKAGE_NAME, null)));
    }

    @Override
    public void showApps(List<AppInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
