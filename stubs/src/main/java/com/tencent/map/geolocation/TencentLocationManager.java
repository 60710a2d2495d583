// Stand-in for the Tencent location SDK's manager: it reports the location a setting gives, or none.
package com.tencent.map.geolocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The location comes from the system property {@value #PROPERTY}, else from the key
 * {@value #PREFS_KEY} of the SharedPreferences file {@value #PREFS_NAME}; both hold "lat,lng".
 * With neither set, each request is answered with {@link TencentLocation#ERROR_UNKNOWN}.
 * One answer per request, on the main thread; removeUpdates drops an answer not yet given.
 */
public class TencentLocationManager {
    public static final String PROPERTY = "stub.location";
    public static final String PREFS_NAME = "stub_location";
    public static final String PREFS_KEY = "location";

    private static TencentLocationManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> pending = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns 0: the request is accepted and answered later. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable answer = () -> {
            pending.remove(listener);
            TencentLocation location = configuredLocation();
            if (location != null) {
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            } else {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location available");
            }
        };
        pending.put(listener, answer);
        handler.post(answer);
        // Always 0 here; the Tencent location SDK returns a nonzero code when it cannot register
        // the listener, such as for a bad key.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable answer = pending.remove(listener);
        if (answer != null) {
            handler.removeCallbacks(answer);
        }
    }

    private TencentLocation configuredLocation() {
        String value = System.getProperty(PROPERTY);
        if (value == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            value = prefs.getString(PREFS_KEY, null);
        }
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new TencentLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
