/*
 * Builds the shared services once, in the constructor, and hands back the same instances on every
 * call. One settings store goes to both the HTTP API client and the data manager, so both read the
 * same preferences. The API client is built first because the data manager takes it as an
 * argument.
 */
package app.di.component;

import android.content.Context;

import app.config.AppConstants;
import app.data.AppDataManagerFactory;
import app.data.UserDataManager;
import app.favorite.SqliteFavoriteStore;
import app.prefs.SettingsStore;
import app.prefs.SharedPrefsSettingsFactory;
import network.api.ApiService;
import network.api.HttpApiService;
import network.api.RequestHeaders;

/**
 * The application-wide objects: one settings store, favourites database and API client, and the
 * one data manager over them. The Application builds it once and returns it from
 * getAppComponent(); every screen and service component reads these from it.
 */
public class ActivityModule {

    private final ApiService apiService;
    private final UserDataManager dataManager;

    public ActivityModule(Context context) {
        // The application context is kept instead of the one passed in, so these long-lived
        // objects do not keep a screen alive.
        Context appContext = context.getApplicationContext();
        SettingsStore settingsStore = SharedPrefsSettingsFactory.newInstance(appContext, AppConstants.PREFS_NAME);
        apiService = new HttpApiService(settingsStore, new RequestHeaders());
        // The favourites store is made here with new, so this one instance is the one the data
        // manager holds.
        dataManager = AppDataManagerFactory.newInstance(appContext, new SqliteFavoriteStore(appContext),
                settingsStore, apiService);
    }

    public UserDataManager provideDataManager() {
        return dataManager;
    }

    public ApiService provideApiService() {
        return apiService;
    }
}
