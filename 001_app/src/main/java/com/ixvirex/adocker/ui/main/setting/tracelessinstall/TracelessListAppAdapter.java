/*
 * Renders the app list as mixed rows: header rows that show a section title, and app rows with a
 * name, an icon and one action button. BaseMultiItemQuickAdapter picks each row's layout from the
 * item type registered in the constructor, then convert fills it in. The button's text, colours
 * and enabled state are recomputed from VirtualAppManager on every bind, which is why the activity
 * redraws all rows when it resumes.
 */
package com.ixvirex.adocker.ui.main.setting.tracelessinstall;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import app.common.core.util.display.AppIconLoader;
import app.virtual.VirtualAppManager;
import app.util.log.Logger;

import java.util.List;

public class TracelessListAppAdapter extends BaseMultiItemQuickAdapter<IndexAppInfo, BaseViewHolder> {

    public TracelessListAppAdapter(List<IndexAppInfo> data) {
        super(data);
        addItemType(IndexAppInfo.TYPE_TITLE, R.layout.add_app_list_item_head);
        addItemType(IndexAppInfo.TYPE_CONTENT, R.layout.add_app_list_item_for_traceless);
        // Recommend rows reuse the header layout, and convert fills them exactly like title rows.
        addItemType(IndexAppInfo.TYPE_RECOMMEND_CONTENT, R.layout.add_app_list_item_head);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexAppInfo item) {

        switch (item.getItemType()) {
            case IndexAppInfo.TYPE_TITLE:
            case IndexAppInfo.TYPE_RECOMMEND_CONTENT:
                helper.setText(R.id.head_text, item.getIndexTitle());
                break;

            case IndexAppInfo.TYPE_CONTENT:
                Logger.log("ADocker_Install_T", "TracelessListAppAdapter getName : %s,  isDependSystem : %s ", item.getName(), item.isDependSystem());
                // Rows that do not depend on the system get the cancel label, and the button is
                // greyed out and disabled when the package is not installed outside. Rows that
                // depend on the system get the install label with the button enabled.
                if (!item.isDependSystem()) {
                    helper.setText(R.id.tv_app_install, R.string.traceless_cancel);
                    helper.setBackgroundRes(R.id.tv_app_install, R.drawable.bg_traceless_install_pressed);
                    helper.setTextColor(R.id.tv_app_install, mContext.getResources().getColor(R.color.theme_color));
                    helper.setEnabled(R.id.tv_app_install, true);
                    Logger.log("ADocker_Install_T", "TracelessListAppAdapter getName : %s,  isOutsideInstalled : %s ", item.getName(), isOutsideInstalled(item));
                    if (!isOutsideInstalled(item)) {
                        helper.setEnabled(R.id.tv_app_install, false);
                        helper.setTextColor(R.id.tv_app_install, mContext.getResources().getColor(R.color.traceless_install_invalid));
                        helper.setBackgroundRes(R.id.tv_app_install, R.drawable.bg_traceless_install_invalid);
                    }
                } else {
                    helper.setText(R.id.tv_app_install, R.string.install);
                    helper.setBackgroundRes(R.id.tv_app_install, R.drawable.bg_traceless_install_normal);
                    helper.setTextColor(R.id.tv_app_install, mContext.getResources().getColor(R.color.white));
                    helper.setEnabled(R.id.tv_app_install, true);
                }
                helper.setText(R.id.add_app_name, item.getName());
                // The icon is loaded during the bind, sized by the dp_39 dimension resource.
                helper.setImageBitmap(R.id.iv_app_icon, AppIconLoader.loadIcon(item, R.dimen.dp_39));
                break;
            // Types that were not registered leave the row unfilled.
            default:
                break;
        }
    }

    private boolean isOutsideInstalled(IndexAppInfo item) {
        return VirtualAppManager.get().isOutsideInstalled(item.getPackageName());
    }
}
