package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the injected name of the settings' preferences file.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PrefsName {
}
