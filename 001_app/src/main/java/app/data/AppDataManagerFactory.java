/*
 * Builds AppDataManager for the dependency-injection graph from four providers. get() asks each
 * provider for a value and constructs a new manager on each call, so whether one instance is
 * shared depends on how the component scopes this binding. create only wraps the providers.
 * newInstance calls the constructor directly, and the constructor reads settings and sets the
 * request token at once.
 */
package app.data;

import android.content.Context;

import app.favorite.FavoriteStore;
import network.api.ApiService;

import dagger.internal.Factory;

import app.prefs.SettingsStore;

import javax.inject.Provider;

public final class AppDataManagerFactory implements Factory<AppDataManager> {

    public AppDataManagerFactory(Provider<Context> context, Provider<FavoriteStore> favoriteStore,
                                 Provider<SettingsStore> settingsStore, Provider<ApiService> apiService) {
        this.context = context;
        this.favoriteStore = favoriteStore;
        this.settingsStore = settingsStore;
        this.apiService = apiService;
    }

    private final Provider<Context> context;
    private final Provider<FavoriteStore> favoriteStore;
    private final Provider<SettingsStore> settingsStore;
    private final Provider<ApiService> apiService;

    @Override
    public AppDataManager get() {
        // Each call pulls fresh values from the providers and returns a separate manager that has
        // run initUser.
        return newInstance(context.get(),favoriteStore.get(),settingsStore.get(),apiService.get());
    }

    public static AppDataManagerFactory create(Provider<Context> context, Provider<FavoriteStore> favoriteStore,
                                               Provider<SettingsStore> settingsStore, Provider<ApiService> apiService){
        return new AppDataManagerFactory(context,favoriteStore,settingsStore,apiService);
    }
    public static AppDataManager newInstance(Context context,FavoriteStore favoriteStore,SettingsStore settingsStore,ApiService apiService) {
        return new AppDataManager(context,favoriteStore,settingsStore,apiService);
    }
}
