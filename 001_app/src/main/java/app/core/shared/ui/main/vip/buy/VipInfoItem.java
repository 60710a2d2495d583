/*
 * An immutable value that holds one benefit's drawable resource id, name and description for
 * display; it does nothing beyond its getters.
 */
package app.core.shared.ui.main.vip.buy;

import androidx.annotation.DrawableRes;

/**
 * One VIP benefit on the purchase screen: icon, name and a line of description.
 */
public class VipInfoItem {

    /**
     * A drawable resource id, which whoever draws the item resolves against a Context.
     */
    @DrawableRes
    private final int iconRes;
    private final String name;
    private final String description;

    public VipInfoItem(@DrawableRes int iconRes, String name, String description) {
        this.iconRes = iconRes;
        this.name = name;
        this.description = description;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
