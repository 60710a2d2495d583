/*
 * Supplies SharedPrefsSettings instances for Dagger: it keeps providers for the application
 * Context and the preferences name. get() pulls one value from each and passes them to
 * newInstance, which calls the constructor.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsSettingsFactory implements Factory<SharedPrefsSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<String> prefsNameProvider;

  public SharedPrefsSettingsFactory(
      Provider<Context> contextProvider, Provider<String> prefsNameProvider) {
    this.contextProvider = contextProvider;
    this.prefsNameProvider = prefsNameProvider;
  }

  @Override
  public SharedPrefsSettings get() {
    // Every call builds a new SharedPrefsSettings from freshly fetched provider values; this
    // factory holds no instance of its own.
    return newInstance(contextProvider.get(), prefsNameProvider.get());
  }

  public static SharedPrefsSettingsFactory create(
      Provider<Context> contextProvider, Provider<String> prefsNameProvider) {
    return new SharedPrefsSettingsFactory(contextProvider, prefsNameProvider);
  }

  public static SharedPrefsSettings newInstance(Context context, String prefsName) {
    return new SharedPrefsSettings(context, prefsName);
  }
}
