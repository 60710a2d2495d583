package app.util.common;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells phones, tablets and TVs apart.
 */
public final class DeviceTypeHelper {

    public static final int TYPE_PHONE = 8;
    public static final int TYPE_TV = 16;
    public static final int TYPE_TABLET = 32;

    private DeviceTypeHelper() {
    }

    /**
     * TYPE_TV in television UI mode, TYPE_TABLET on a large or extra-large screen, otherwise
     * TYPE_PHONE.
     */
    public static int getDeviceType(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return TYPE_TV;
        }
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return TYPE_TABLET;
        }
        return TYPE_PHONE;
    }

    public static boolean isPhone(Context context) {
        return getDeviceType(context) == TYPE_PHONE;
    }
}
