/*
 * Passes window insets to the plugin permission activity's bottom-inset handler and returns the
 * same insets unchanged, so nothing is consumed here.
 */
package app.permission.check;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixvirex.adocker.ui.main.setting.permission.PluginPermissionCheckActivity;

public final class PluginPermissionInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The listener holds no state, so this one shared instance serves every view.
     */
    public static final PluginPermissionInsetsListener INSTANCE = new PluginPermissionInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        PluginPermissionCheckActivity.applyBottomInsets(view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
