/*
 * Forwards the marker screen's window insets to the static
 * LocationMarkerActivity.applyWindowInsets and returns them unchanged, so they are not consumed.
 * INSTANCE is one shared, stateless listener.
 */
package app.location.marker.presenter;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

public final class LocationMarkerInsetsListener implements OnApplyWindowInsetsListener {
    public static final LocationMarkerInsetsListener INSTANCE = new LocationMarkerInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        LocationMarkerActivity.applyWindowInsets(view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
