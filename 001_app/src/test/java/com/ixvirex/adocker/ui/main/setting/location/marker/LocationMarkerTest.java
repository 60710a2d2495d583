/*
 * Exercises the map screen that sets one clone's fake location and cell towers. The screen is
 * always opened the way a caller would open it: startForResult from a plain activity, then built
 * from the intent that call produced. Taps on the map, the buttons and the dialogs change the
 * marker and the state stored in VirtualLocationManager and VirtualCellManager for user 1. The
 * stub.location system property stands in for the current fix and is cleared after each test.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.core.common.virtual.client.location.VirtualCellManager;
import app.location.VirtualLocationManager;
import stubs.server.AppServer;

/** The time travel map of one clone, started as the clone settings hub starts it (behind V1). */
@RunWith(RobolectricTestRunner.class)
public class LocationMarkerTest {

    /**
     * Every test works on this package as virtual user 1.
     */
    private static final String PKG = "com.example.chat";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // A server is running for each test; the first test expects the cells it receives to come
        // from it.
        server = startServer();
    }

    @After
    public void tearDown() {
        // Clears the property so the next test starts with no current fix.
        System.clearProperty("stub.location");
        server.stop();
    }

    private static LocationMarkerActivity open(LocationData data) throws Exception {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through startForResult keeps the extras exactly as the screen's own starter writes
        // them.
        LocationMarkerActivity.startForResult(hub, data, 1);
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        LocationMarkerActivity activity = Robolectric.buildActivity(LocationMarkerActivity.class, intent).setup().get();
        // Lets the screen load the map and any stored location before the test acts.
        idle(40);
        return activity;
    }

    private static LocationData cloneData() {
        // Only user and package are set, so the screen opens with no stored location or mode.
        LocationData data = new LocationData();
        data.userId = 1;
        data.packageName = PKG;
        return data;
    }

    private static TencentMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.location_map)).getMap();
    }

    /**
     * Idles first so a dialog shown by the previous tap has been committed and can be found by its
     * tag.
     */
    private static DialogFragment dialog(LocationMarkerActivity activity, String tag) throws Exception {
        idle(40);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void startAndConfirm(LocationMarkerActivity activity) throws Exception {
        activity.findViewById(R.id.btn_location_start).performClick();
        // The start button only opens a confirmation dialog; the location is applied after its OK.
        dialog(activity, "AssistLocationSetFragment").requireView().findViewById(R.id.btn_ok).performClick();
        idle(40);
    }

    /** A tap places the marker; save keeps it; start, then OK without a cell, stores it with the server's cells; reopening shows it again; reset clears it. */
    @Test
    public void tapThenApplyStoresLocationAndCellsAndResetClears() throws Exception {
        // The current fix is at 31.2, 121.4, one tenth of a degree west of the tapped point.
        System.setProperty("stub.location", "31.2,121.4");
        LocationMarkerActivity activity = open(cloneData());
        // Calls the map's click listener directly, as a tap at 31.2, 121.5 would.
        map(activity).getOnMapClickListener().onMapClick(new LatLng(31.2, 121.5));
        idle(40);
        assertEquals(new LatLng(31.2, 121.5), map(activity).getMarkers().get(0).getPosition());
        // With no other address, the place is shown as latitude and longitude with six decimals.
        assertEquals("31.200000, 121.500000",
                ((TextView) activity.findViewById(R.id.tv_location_address)).getText().toString());
        // 0.1 degree of longitude at latitude 31.2 is about 111.2 km times 0.1 times cos 31.2,
        // roughly 9.5 km from the fix.
        assertTrue(((TextView) activity.findViewById(R.id.tv_location_distance)).getText().toString().startsWith("9.5"));
        assertTrue(activity.findViewById(R.id.btn_location_start).isEnabled());
        activity.findViewById(R.id.btn_location_save).performClick();
        // Saving disables the save button until the marker moves again.
        assertFalse(activity.findViewById(R.id.btn_location_save).isEnabled());

        startAndConfirm(activity);
        VLocation stored = VirtualLocationManager.get().getLocation(1, PKG);
        assertEquals("31.200000, 121.500000", stored.address);
        // OK without picking a cell stores the three cells the server supplied.
        assertEquals(3, VirtualCellManager.get().getCells(1, PKG).size());
        // The result tells the caller that a location was applied.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        LocationData again = cloneData();
        // The reopened screen gets the stored mode and location, as the caller would pass them.
        again.mode = VirtualLocationManager.get().getMode(1, PKG);
        again.location = stored;
        activity = open(again);
        // Reopened on the applied point, with nothing new to start.
        LatLng shown = map(activity).getMarkers().get(0).getPosition();
        assertEquals(31.2, shown.getLatitude(), 1e-6);
        assertEquals(121.5, shown.getLongitude(), 1e-6);
        // The marker already matches the applied location, so starting is disabled.
        assertFalse(activity.findViewById(R.id.btn_location_start).isEnabled());
        activity.findViewById(R.id.btn_location_reset).performClick();
        // Reset removes both the location and the cells for this clone.
        assertNull(VirtualLocationManager.get().getLocation(1, PKG));
        assertTrue(VirtualCellManager.get().getCells(1, PKG).isEmpty());
    }

    /** Start with no marker placed (no fix, no tap; "current location" places none) stores nothing and keeps the screen. */
    @Test
    public void applyWithoutMarkerDoesNothing() throws Exception {
        // The property is not set here, so there is no current fix.
        LocationMarkerActivity activity = open(cloneData());
        // With no fix, the current location button must not place a marker.
        activity.findViewById(R.id.btn_location_current).performClick();
        assertTrue(map(activity).getMarkers().isEmpty());
        startAndConfirm(activity);
        assertNull(VirtualLocationManager.get().getLocation(1, PKG));
        // Nothing was placed, so start stores nothing and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    /** Entered coordinates move the marker; a latitude of 95 is clamped to 90; a lone "-" or "." changes nothing. */
    @Test
    public void enteredCoordinatesMoveMarkerWithLatitudeClamped() throws Exception {
        LocationMarkerActivity activity = open(cloneData());
        ((TitleBar) activity.findViewById(R.id.location_marker_titlebar)).findViewById(R.id.tb_right_text).performClick();
        DialogFragment input = dialog(activity, "LonAndLatSetFragment");
        ((EditText) input.requireView().findViewById(R.id.et_latitude)).setText("95");
        ((EditText) input.requireView().findViewById(R.id.et_longitude)).setText("10.5");
        input.requireView().findViewById(R.id.btn_ok).performClick();
        idle(40);
        // A latitude of 95 is out of range and is clamped to 90, while the valid longitude is
        // kept.
        assertEquals(new LatLng(90, 10.5), map(activity).getMarkers().get(0).getPosition());

        ((TitleBar) activity.findViewById(R.id.location_marker_titlebar)).findViewById(R.id.tb_right_text).performClick();
        input = dialog(activity, "LonAndLatSetFragment");
        ((EditText) input.requireView().findViewById(R.id.et_latitude)).setText("-");
        ((EditText) input.requireView().findViewById(R.id.et_longitude)).setText(".");
        input.requireView().findViewById(R.id.btn_ok).performClick();
        idle(40);
        // A lone minus sign or dot is not a number, so the marker stays where the first entry put
        // it.
        assertEquals(new LatLng(90, 10.5), map(activity).getMarkers().get(0).getPosition());
    }

    /** The cells dialog lists the cells stored for the clone. */
    @Test
    public void cellsDialogListsStoredCells() throws Exception {
        VCell first = new VCell();
        first.area = 7;
        first.cell = 1001;
        // Two cells are stored, the second left at its defaults; both must be listed.
        VirtualCellManager.get().setCells(1, PKG, Arrays.asList(first, new VCell()));
        LocationMarkerActivity activity = open(cloneData());
        activity.findViewById(R.id.btn_location_cells).performClick();
        RecyclerView list = dialog(activity, "LocationAdjustDialogFragment").requireView().findViewById(R.id.location_cell_list);
        // The dialog list has one item per stored cell.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
