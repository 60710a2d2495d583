/*
 * Builds a real AppDataManager over a SQLite-backed favorite store, shared preferences and the
 * HTTP service, then checks how disguise rows for one package are kept apart by user id. Rows
 * written through insertAllAsync, insertAll, deleteByPackageAsync and deleteByPackage are read
 * back through getDisguiseInfo, getByPackage, getByPackageAsync and getAll, so the blocking and
 * reactive paths are checked against each other.
 */
package app.favorite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.config.AppConstants;
import app.data.AppDataManager;
import app.data.disguise.DisguiseInfo;
import app.entity.AppInfoEntity;
import app.prefs.SharedPrefsSettings;
import network.api.HttpApiService;
import network.api.RequestHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clones' disguise rows, as the data manager stores, reads and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class SqliteFavoriteStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefsSettings settings = new SharedPrefsSettings(context, AppConstants.PREFS_NAME);
    private final AppDataManager dataManager = new AppDataManager(context, new SqliteFavoriteStore(context),
            settings, new HttpApiService(settings, new RequestHeaders()));

    /**
     * Every row shares the same package, so only userId separates rows; the fixed three-byte icon
     * lets the first test compare icon bytes after the round trip.
     */
    private static AppInfoEntity disguise(int userId, String label, int position) {
        AppInfoEntity entity = new AppInfoEntity("com.example.chat", userId);
        entity.setLabel(label);
        entity.setIcon(new byte[]{1, 2, 3});
        entity.setPosition(position);
        return entity;
    }

    @Test
    public void aNewDisguiseReplacesTheCloneRowAndLeavesOtherUsersAlone() {
        // blockingFirst waits for the async insert, so the synchronous insert of user 1 that
        // follows meets a row already stored; getAll still counting two rows afterwards shows the
        // row was replaced rather than a second one added for user 1.
        dataManager.insertAllAsync(disguise(1, "Notes", 2), disguise(2, "Mail", 0)).blockingFirst();
        dataManager.insertAll(disguise(1, "Clock", 4));

        DisguiseInfo info = dataManager.getDisguiseInfo("com.example.chat", 1);
        assertEquals("Clock", info.getName());
        assertEquals(4, info.getIndex());
        assertArrayEquals(new byte[]{1, 2, 3}, info.getIcon());
        assertEquals("Mail", dataManager.getByPackage("com.example.chat", 2).getLabel());
        assertEquals(2, dataManager.getAll().size());
    }

    @Test
    public void deletingACloneRemovesOnlyItsRow() {
        dataManager.insertAll(disguise(1, "Notes", 0), disguise(2, "Mail", 0));

        // The first delete reports one removed row and the second reports zero because the row is
        // already gone, so deleting twice is harmless and the count tells whether anything
        // matched.
        assertEquals(Integer.valueOf(1), dataManager.deleteByPackageAsync("com.example.chat", 1).blockingFirst());
        assertEquals(Integer.valueOf(0), dataManager.deleteByPackage("com.example.chat", 1));
        assertEquals(0L, (long) dataManager.getByPackageAsync("com.example.chat", 1).count().blockingGet());
        assertNull(dataManager.getDisguiseInfo("com.example.chat", 1));
        assertEquals(1, dataManager.getAll().size());
    }
}
