package app.shared.core.ui.main.setting.brand;

import android.content.Context;

import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.virtual.VirtualAppManager;
import app.virtual.settings.VirtualBuildInfoProvider;

/**
 * Gives a clone the device model of a brand item.
 */
public class BrandExperienceUtils {

    private BrandExperienceUtils() {
    }

    /**
     * Stores the item as the clone's fake model; the default-device item takes the fake model
     * away. A running clone is stopped so that it starts again under the new model. Returns false
     * when there is no item or it could not be stored.
     */
    public static boolean applyBrand(Context context, int userId, String packageName, BrandItem item) {
        if (item == null) {
            return false;
        }
        boolean stored;
        if (item.isDefaultDevice()) {
            stored = VirtualBuildInfoProvider.getInstance().setBuildInfo(packageName, userId, null);
        } else {
            VBuildInfo info = new VBuildInfo();
            info.brand = item.getBrand();
            info.model = item.getModel();
            info.enabled = true;
            stored = VirtualBuildInfoProvider.getInstance().setBuildInfo(packageName, userId, info);
        }
        if (stored) {
            VirtualAppManager.get().killApp(packageName, userId);
        }
        return stored;
    }
}
