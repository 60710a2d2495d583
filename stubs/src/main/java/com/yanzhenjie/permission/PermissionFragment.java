// Part of the AndPermission 2.x replacement (library not served on Maven Central): the invisible requester.
package com.yanzhenjie.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment with no view that asks the system for permissions and runs a callback with the
 * result, then removes itself.
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x2a;

    private String[] permissions;
    private Runnable onResult;
    private boolean asked;

    static void request(FragmentActivity activity, String[] permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onResult = onResult;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onResult == null) {
            // Recreated by the system after the request it belonged to was lost.
            finish();
        } else if (!asked) {
            asked = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Runnable callback = onResult;
        onResult = null;
        finish();
        if (callback != null) {
            callback.run();
        }
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
