package app.util.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen orientation per device type: TVs landscape, tablets following the sensor, phones
 * portrait.
 */
public final class OrientationHelper {

    private OrientationHelper() {
    }

    public static void applyForTv(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void applyForTablet(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * Requests the given orientation, or with null the one for this device's type.
     */
    public static void apply(Activity activity, Integer orientation) {
        if (orientation != null) {
            activity.setRequestedOrientation(orientation);
            return;
        }
        switch (DeviceTypeHelper.getDeviceType(activity)) {
            case DeviceTypeHelper.TYPE_TV:
                applyForTv(activity);
                break;
            case DeviceTypeHelper.TYPE_TABLET:
                applyForTablet(activity);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }
}
