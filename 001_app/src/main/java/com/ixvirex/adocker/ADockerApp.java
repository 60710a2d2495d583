/*
 * onCreate sets the process up in a fixed order: configs, the virtual-app engine, the
 * ActivityModule that provides the data manager, then the stored config JSON, the ad SDK and an
 * upgrade hook. The static app field is set first, so code that runs during the later steps can
 * already reach getApp.
 */
package com.ixvirex.adocker;

import android.app.Application;

import com.fenvezo.polyunion.view.AdConfig;
import com.fenvezo.polyunion.view.AdView;
import com.fenvezo.polyunion.view.InitSDKConfig;
import com.ixvirex.adocker.data.model.user.User;
import com.tencent.bugly.beta.Beta;

import app.config.AppConfigManager;
import app.config.FeatureSwitches;
import app.core.shared.util.helper.EventBusHelper;
import app.di.component.ActivityModule;
import app.util.AppUtils;
import app.virtual.VirtualAppManager;

/**
 * The Application: starts the configs and the virtual-app engine, and holds the app-wide objects
 * (settings, local DB, API client and the one data manager) that every screen's component uses.
 */
public class ADockerApp extends Application {

    private static ADockerApp app;

    private ActivityModule appComponent;

    public static ADockerApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppConfigManager.initConfigs(this);
        VirtualAppManager.get().init(this);
        // This must come before the next line, which reads the stored app config through this
        // module's data manager.
        appComponent = new ActivityModule(this);
        AppConfigManager.applyConfigJson(appComponent.provideDataManager().getAppConfig());
        AdView.initSDK(this, new InitSDKConfig.Builder()
                .AppId(AppUtils.getMetaData(this, AdConfig.APPID_MANIFEST)).build());
        // Any upgrade callback only posts a new_version event; its arguments are not used.
        Beta.upgradeListener = (ret, strategy, isManual, isSilence) -> EventBusHelper.post("new_version");
    }

    public ActivityModule getAppComponent() {
        return appComponent;
    }

    public static boolean isMobrainEnabled() {
        return FeatureSwitches.isMobrainEnabled();
    }

    /** True when the upgrade service has a newer version for this app. */
    public static boolean isUpgradeAvailable() {
        return Beta.getUpgradeInfo() != null;
    }

    /**
     * Goes through the static app field, so it works only after onCreate has run; before that, app
     * is null.
     */
    public static User getCurrentUser() {
        return app.appComponent.provideDataManager().getUser();
    }
}
