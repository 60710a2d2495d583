/*
 * Drives three config holders together: feature switches, recommend config and ad config.
 * initConfigs sets each one up from a Context; applyConfigJson parses one server JSON reply and
 * hands its data to all three; resetConfigs returns them to their defaults. initConfigs must come
 * first, because the ad check needs the SharedPreferences it opens.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.google.gson.Gson;

import app.util.log.Logger;

/**
 * {@linkplain AppConfigManager} 管理App的配置文件
 */
@SuppressWarnings("WeakerAccess")
public class AppConfigManager {

    /**
     * {@link #TAG} LOG标签
     */
    public static final String TAG = "AppConfig";

    /**
     * {@link #resetConfigs()} 重置配置
     */
    public static void resetConfigs() {
        FeatureSwitches.refreshFeatures();
        RecommendConfigManager.resetRecommends();
        AdConfigManager.clearAdConfigs();
    }

    /**
     * {@link #applyConfigJson(String)} 应用配置Json
     *
     * @param configJson 配置Json
     */
    public static void applyConfigJson(String configJson) {
        Logger.log(TAG, "config = %s", configJson);

        // A null or empty string leaves every current config as it is.
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        // Any exception, whether from parsing or from an update, is logged and stops the remaining
        // steps. Updates already made stay applied, so a failure in the recommend step leaves ads
        // not updated.
        try {
            ConfigResponse configResponse = new Gson().fromJson(configJson, ConfigResponse.class);
            ConfigResponse.DataBean data = configResponse.getData();
            if (data != null) {
                FeatureSwitches.applyFeatures(data.getFeature());
                RecommendConfigManager.updateRecommends(data.getRecommend());
                AdConfigManager.updateAdConfigs(data.getAdList());
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * {@link #initConfigs(Context)} 初始化配置
     *
     * @param context 上下文
     */
    public static void initConfigs(Context context) {
        FeatureSwitches.initChannel(context);
        AdConfigManager.initAdPrefs(context);
        RecommendConfigManager.initRecommends(context);
    }
}
