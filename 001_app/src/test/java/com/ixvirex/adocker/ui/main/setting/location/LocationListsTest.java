/*
 * Checks two lists behind the location settings: the time travel list of clones and the saved
 * address book. Each test stores data through the app's own managers, builds the screen directly
 * and waits for it to load. It then reads row text out of the RecyclerView and follows one tap,
 * either to the intent it starts or to the editor dialog it opens.
 */
package com.ixvirex.adocker.ui.main.setting.location;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.common.ui.main.setting.location.history.LocationHistoryManager;
import app.location.VirtualLocationManager;
import app.virtual.VirtualAppManager;

/** Time travel list and address book, opened behind the Me tab's VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class LocationListsTest {

    /**
     * Uses the child index rather than the adapter position, so it only matches row numbers while
     * the list is scrolled to the top.
     */
    private static TextView rowText(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Each clone is listed with its fake location; a row opens the map for that clone. */
    @Test
    public void timeTravelListShowsStoredLocation() throws Exception {
        // The host package must exist on the device before it can be cloned as user 0.
        PackageInfo info = installHost("com.example.chat", null, "/data/app/chat/base.apk");
        VirtualAppManager.get().installPackageAsUser(0, info.packageName, false);
        VLocation location = new VLocation();
        location.latitude = 48.85;
        location.longitude = 2.35;
        location.address = "Paris";
        // Stores Paris as the clone's fake location; the list is expected to show that address as
        // the row's description.
        VirtualLocationManager.get().setLocation(0, info.packageName, location, 1);

        LocationSettingActivity activity = Robolectric.buildActivity(LocationSettingActivity.class).setup().get();
        // Lets the list load the clones and their stored locations before the rows are read.
        idle(40);
        RecyclerView list = activity.findViewById(R.id.location_setting_list);
        assertEquals("Paris", rowText(list, 0, R.id.tv_app_desc).getText().toString());

        list.getChildAt(0).performClick();
        // The map is started for a result, so the intent is read from the for-result queue.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        LocationData data = next.getParcelableExtra(LocationMarkerActivity.EXTRA_LOCATION_DATA);
        assertEquals(info.packageName, data.packageName);
        // The intent carries the stored location itself, not just the package, so the map opens on
        // that point.
        assertEquals(2.35, data.location.longitude, 0);
    }

    /** The editor renames a saved address; the book shows the new name. */
    @Test
    public void addressBookRenamesSavedAddress() throws Exception {
        // One saved address, so it sits in row 0 of the book.
        LocationHistoryManager.get().addAddress(new AddressInfo(null, "Old street", 10, 20));
        LocationAddressActivity activity = Robolectric.buildActivity(LocationAddressActivity.class).setup().get();
        idle(40);
        RecyclerView list = activity.findViewById(R.id.location_address_list);
        assertEquals("Old street", rowText(list, 0, R.id.tv_address_title).getText().toString());

        list.getChildAt(0).performClick();
        idle(40);
        // Tapping a row opens the editor dialog, found by its tag once the looper has idled.
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EditorDialogFragment");
        ((EditText) editor.requireView().findViewById(R.id.et_address_name)).setText("Home");
        editor.requireView().findViewById(R.id.btn_ok).performClick();
        idle(40);
        // Both the stored entry and the shown row must carry the new name, so the list is
        // refreshed after the save.
        assertEquals("Home", LocationHistoryManager.get().getAddresses().get(0).getName());
        assertEquals("Home", rowText(list, 0, R.id.tv_address_title).getText().toString());
    }
}
