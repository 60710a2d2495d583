/*
 * Queries the market's provider once per call, with this package name as the selection argument,
 * and maps the first three columns of the first row into an HwChannel. A missing provider, an
 * empty result or a short row all give null.
 */
package app.util.channel;

import android.database.Cursor;
import android.net.Uri;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.report.HwChannel;

/**
 * Reads this app's install attribution from the Huawei app market's content provider.
 */
public final class HwChannelManager {

    private static final Uri PROVIDER_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
    // Columns of the provider's row: referrer, click (enter market) time, install finish time
    private static final int INDEX_CHANNEL = 0;
    private static final int INDEX_CLICK_TIME = 1;
    private static final int INDEX_INSTALL_TIME = 2;

    private HwChannelManager() {
    }

    /**
     * The attribution for this package, or null when the market is absent or has none for it.
     */
    public static HwChannel getHwChannel() {
        String packageName = ADockerApp.getApp().getPackageName();
        // try-with-resources closes the cursor on every path and accepts the null that query
        // returns when no provider answers.
        try (Cursor cursor = ADockerApp.getApp().getContentResolver()
                .query(PROVIDER_URI, null, null, new String[]{packageName}, null)) {
            // Needs at least three columns so the read at index 2 cannot fail; rows after the
            // first are ignored.
            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnCount() <= INDEX_INSTALL_TIME) {
                return null;
            }
            return new HwChannel(cursor.getString(INDEX_CHANNEL), cursor.getString(INDEX_CLICK_TIME),
                    cursor.getString(INDEX_INSTALL_TIME));
        }
    }
}
