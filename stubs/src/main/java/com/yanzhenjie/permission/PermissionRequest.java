// Replaces AndPermission 2.x's runtime permission request (library not served on Maven Central).
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One request for runtime permissions. start() reports at once when all are held; otherwise it
 * shows the rationale (when set and the system advises one) and asks the system through a
 * headless fragment, then reports granted or denied.
 */
public class PermissionRequest {

    private final FragmentActivity activity;
    private String[] permissions = new String[0];
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        final List<String> missing = getDenied();
        if (missing.isEmpty()) {
            deliver();
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                explain = true;
            }
        }
        if (rationale != null && explain) {
            rationale.showRationale(activity, missing, new RequestExecutor() {
                @Override
                public void execute() {
                    request(missing);
                }

                @Override
                public void cancel() {
                    deliver();
                }
            });
        } else {
            request(missing);
        }
    }

    private void request(List<String> missing) {
        PermissionFragment.request(activity, missing.toArray(new String[0]), this::deliver);
    }

    /** Reads the grant state now and calls onGranted or onDenied. */
    private void deliver() {
        List<String> missing = getDenied();
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    private List<String> getDenied() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
