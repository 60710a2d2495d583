/*
 * Passes window insets to the permission check activity's bottom-inset handler and returns the
 * same insets unchanged, so nothing is consumed here.
 */
package app.permission.check;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;

public final class PermissionCheckInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The listener holds no state, so this one shared instance serves every view.
     */
    public static final PermissionCheckInsetsListener INSTANCE = new PermissionCheckInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        PermissionCheckActivity.applyBottomInset(view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
