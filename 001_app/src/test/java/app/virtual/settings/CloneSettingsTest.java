/*
 * Writes per-clone settings for one package under user ids 0 and 1 through DisguiseManager,
 * VirtualLocationManager and BrandExperienceUtils, then clears each manager's static instance
 * field by reflection so the next accessor call has to build a fresh object from whatever was
 * saved. The values for user 1 are then read back. Finally the user-1 clone is removed through
 * InstalledAppLoader, and the test checks that its disguise, location, cells and brand are gone
 * while user 0 keeps its app entry, cells and brand.
 */
package app.virtual.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.client.core.virtual.service.redpacket.RedPacketManager;
import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.core.common.virtual.client.location.VirtualCellManager;
import app.data.disguise.DisguiseInfo;
import app.loader.InstalledAppLoader;
import app.location.VirtualLocationManager;
import app.shared.core.ui.main.setting.brand.BrandExperienceUtils;
import app.shared.core.util.BrandRepository;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloneSettingsTest {

    private static final String PKG = "com.tencent.mm";

    /** Drops the managers' singletons, as a restart of the app would. */
    private static void restart() throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException and the test fails; a manager that keeps its state in some other
        // static field would not be reset by this loop.
        for (Class<?> c : new Class<?>[]{DisguiseManager.class, VirtualLocationManager.class,
                VirtualCellManager.class, VirtualBuildInfoProvider.class, BrandRepository.class,
                RedPacketManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // A null receiver sets the static field, so the old object and anything it held only
            // in memory are no longer reachable through the accessor.
            f.set(null, null);
        }
    }

    /** Disguise, fake location with cells and brand survive a restart; removing one clone drops only its own. */
    @Test
    public void cloneSettingsSurviveRestartAndGoWithTheirClone() throws Exception {
        // Two user ids are written so that the removal below can show only user 1's settings go.
        for (int userId = 0; userId < 2; userId++) {
            DisguiseManager.getInstance().putDisguise(new BaseAppInfo(PKG, userId), new DisguiseInfo(null, "Notes"));
            DisguiseManager.getInstance().addApp(new BaseAppInfo(PKG, userId));
            VLocation location = new VLocation();
            location.latitude = 39.9;
            location.longitude = 116.4;
            // The last argument is the mode later read back through getMode, so the 1 here must
            // match that assertion.
            VirtualLocationManager.get().setLocation(userId, PKG, location, 1);
            VCell cell = new VCell();
            cell.area = 4100;
            cell.cell = 23;
            // Cells are stored through the location manager but read back through
            // VirtualCellManager, so for this test to pass both must reach the same stored cells
            // for a given user and package.
            VirtualLocationManager.get().setCells(userId, PKG, Collections.singletonList(cell));
            assertTrue(BrandExperienceUtils.applyBrand(null, userId, PKG, new BrandItem("HUAWEI", "P40")));
        }
        restart();

        assertEquals("Notes", DisguiseManager.getInstance().getDisguise(PKG, 1).getName());
        assertEquals(39.9, VirtualLocationManager.get().getLocation(1, PKG).latitude, 0);
        assertEquals(1, VirtualLocationManager.get().getMode(1, PKG));
        assertEquals(23, VirtualCellManager.get().getCells(1, PKG).get(0).cell);
        assertEquals("P40", BrandRepository.getInstance()
                .findBrandItem(VirtualBuildInfoProvider.getInstance().getBuildInfo(PKG, 1)).getModel());

        // Removes only the (PKG, 1) clone; the assertions after it check both that user 1's
        // settings are cleared and that user 0's remain.
        new InstalledAppLoader(null).removeApp(PKG, 1);

        assertNull(DisguiseManager.getInstance().getDisguise(PKG, 1));
        assertNull(VirtualLocationManager.get().getLocation(1, PKG));
        assertTrue(VirtualCellManager.get().getCells(1, PKG).isEmpty());
        assertFalse(VirtualBuildInfoProvider.getInstance().getBuildInfo(PKG, 1).isCustomized());
        // User 0 was added to the app list before the restart, so finding exactly its entry shows
        // the list was reloaded from storage and then trimmed, not rebuilt empty.
        assertEquals(Collections.singletonList(new BaseAppInfo(PKG, 0)), DisguiseManager.getInstance().getApps());
        assertEquals(1, VirtualCellManager.get().getCells(0, PKG).size());
        assertTrue(VirtualBuildInfoProvider.getInstance().getBuildInfo(PKG, 0).isEnabled());
    }
}
