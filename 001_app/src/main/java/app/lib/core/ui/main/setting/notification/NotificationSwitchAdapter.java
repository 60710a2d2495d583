/*
 * Binds each NotificationData to the row layout given at construction, filling in the icon, the
 * name and the switch.
 */
package app.lib.core.ui.main.setting.notification;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.notification.NotificationData;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

/**
 * One row per clone: icon, name and a switch that is on while its notifications are allowed.
 */
public class NotificationSwitchAdapter extends BaseAdapter<NotificationData, BaseViewHolder> {

    public NotificationSwitchAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NotificationData item) {
        // The switch shows the inverse of forbid. Checked means notifications are allowed, so a
        // clone with forbid false appears on.
        holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                .setText(R.id.tv_app_name, item.getName())
                .setChecked(R.id.switch_notification, !item.isForbid());
    }
}
