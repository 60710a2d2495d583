// Replaces AndPermission 2.x's com.yanzhenjie.permission.AndPermission (library not served on Maven Central).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permission checks and requests for an activity or fragment.
 */
public class AndPermission {

    private AndPermission() {
    }

    public static Options with(Activity activity) {
        // A plain Activity that is not a FragmentActivity fails this cast, while AndPermission 2.x
        // accepts any Activity.
        return new Options((FragmentActivity) activity);
    }

    public static Options with(Fragment fragment) {
        return new Options(fragment.requireActivity());
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Fragment fragment, String... permissions) {
        return hasPermissions(fragment.requireContext(), permissions);
    }

    /**
     * True when one of the permissions is denied and the system would no longer show its prompt
     * (the user chose not to be asked again).
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, String... permissions) {
        return hasAlwaysDeniedPermission(fragment.requireActivity(), permissions);
    }

    /** What AndPermission.with(..) returns. */
    public static class Options {

        private final FragmentActivity activity;

        Options(FragmentActivity activity) {
            this.activity = activity;
        }

        public PermissionRequest runtime() {
            return new PermissionRequest(activity);
        }
    }
}
