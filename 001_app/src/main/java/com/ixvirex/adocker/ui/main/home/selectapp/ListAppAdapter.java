/*
 * Renders the app picker list as header rows and app rows. In batch mode it keeps a pick count on
 * each IndexAppInfo and a running total capped at MAX_SELECT_COUNT. The add and remove buttons
 * change those counts, rebind every row, and report the new total or an ad tap through
 * SelectionListener, which must be set before any button is used. currentData holds the full list
 * the activity loaded; leaving batch mode zeroes the counts there, and the activity reads the
 * counts from it when adding.
 */
package com.ixvirex.adocker.ui.main.home.selectapp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import app.common.core.util.display.AppIconLoader;
import app.util.log.Logger;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import app.ui.util.UiUtils;

public class ListAppAdapter extends BaseMultiItemQuickAdapter<IndexAppInfo, BaseViewHolder> {

    private boolean batchMode = false;
    /**
     * Sum of the counts across all apps, not the number of distinct apps picked.
     */
    private int selectedCount = 0;

    /**
     * Cap on the total across all apps: with A at 5 and B at 4 the total is 9, so further adds are
     * ignored and every add button is drawn disabled.
     */
    private static final int MAX_SELECT_COUNT = 9;

    private SelectionListener selectionListener;
    private List<IndexAppInfo> currentData;

    public interface SelectionListener {

        void onSelectedCountChanged(int count);

        void onAdAppClicked(String packageName);
    }

    public ListAppAdapter(List<IndexAppInfo> data) {
        super(data);
        addItemType(IndexAppInfo.TYPE_TITLE, R.layout.add_app_list_item_head);
        addItemType(IndexAppInfo.TYPE_CONTENT, R.layout.add_app_list_item);
        // Recommendation rows reuse the header layout and are bound like titles in convert.
        addItemType(IndexAppInfo.TYPE_RECOMMEND_CONTENT, R.layout.add_app_list_item_head);
    }

    /**
     * Leaves a count of zero unchanged, but still reports the current total to the listener.
     */
    private void onRemoveClick(IndexAppInfo appInfo, View view) {
        if (appInfo.getCount() > 0) {
            appInfo.setCount(appInfo.getCount() - 1);
            selectedCount --;
            // Rebinds every row rather than just this one, so that each add button's enabled state
            // matches the new total.
            notifyDataSetChanged();
        }
        selectionListener.onSelectedCountChanged(selectedCount);
    }

    private void onAddClick(IndexAppInfo appInfo, View view) {
        // Ad apps are never counted; the tap is handed to the listener, which requests a download.
        if (appInfo.isAdApp()){
            selectionListener.onAdAppClicked(appInfo.getPackageName());
        } else {
            if (selectedCount < MAX_SELECT_COUNT) {
                appInfo.setCount(appInfo.getCount() + 1);
                selectedCount ++;
                notifyDataSetChanged();
                selectionListener.onSelectedCountChanged(selectedCount);
            }
        }
    }

    public final void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;

        // Only leaving batch mode resets the counts and the total; entering it leaves them as they
        // are.
        if (!batchMode) {
            if (currentData != null) {
                for (IndexAppInfo it : currentData) {
                    it.setCount(0);
                }
            }
            selectedCount = 0;
        }

        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexAppInfo item) {
        // 0 and 2 are header rows, 1 is an app row
        switch (item.getItemType()) {
            case IndexAppInfo.TYPE_TITLE:
            case IndexAppInfo.TYPE_RECOMMEND_CONTENT: {
                helper.setText(R.id.head_text, item.getIndexTitle());
                break;
            }
            case IndexAppInfo.TYPE_CONTENT: {
                // Ad apps never show the remove button or the count, even in batch mode.
                if (!item.isAdApp()) {
                    helper.setVisible(R.id.iv_remove_app, batchMode);
                    helper.setVisible(R.id.tv_app_count, batchMode);
                } else {
                    helper.setVisible(R.id.iv_remove_app, false);
                    helper.setVisible(R.id.tv_app_count, false);
                }
                helper.setVisible(R.id.tv_add_app_icon_for_ad, item.isAdApp());
                helper.setVisible(R.id.iv_add_app_icon, !item.isAdApp());
                helper.setVisible(R.id.ad_flag, item.isAdApp());
                Logger.log("ADocker_Install_T", "ListAppAdapter getName : %s, isDependSystem : %s ", item.getName(), item.isDependSystem());
                // The traceless flag is shown for apps that do not depend on the system.
                helper.setVisible(R.id.iv_traceless_flag, !item.isDependSystem());
                // Listeners are set on every bind because views are recycled between rows.
                if (batchMode) {
                    helper.setText(R.id.tv_app_count, Integer.toString(item.getCount()));
                    helper.getView(R.id.iv_add_app_icon).setClickable(true);
                    helper.setEnabled(R.id.iv_remove_app, item.getCount() > 0)
                            .setOnClickListener(R.id.iv_remove_app, view -> onRemoveClick(item, view));

                    helper.setEnabled(R.id.iv_add_app_icon, selectedCount < MAX_SELECT_COUNT)
                            .setOnClickListener(R.id.iv_add_app_icon, view -> onAddClick(item, view));
                } else {
                    helper.setEnabled(R.id.iv_add_app_icon, true);
                    // Outside batch mode the add icon is made non-clickable, so a tap on it
                    // reaches the row's item click.
                    helper.getView(R.id.iv_add_app_icon).setClickable(false);
                }
                helper.setText(R.id.add_app_name, item.getName());
                if (item.isAdApp()) {
                    // Ad apps load their icon from a URL, with the launcher icon as placeholder
                    // and error image, center-cropped and rounded with a 9 dp radius.
                    Glide
                            .with(mContext)
                            .load(item.getImageUrl())
                            .placeholder(R.mipmap.launch_icon)
                            .error(R.mipmap.launch_icon)
                            .dontAnimate()
                            .transform(new CenterCrop(), new RoundedCorners(UiUtils.dpToPx(mContext,9)))
                            .into((ImageView) helper.getView(R.id.iv_app_icon));
                } else {
                    // Local apps use a bitmap built from the item at the dp_39 size.
                    helper.setImageBitmap(R.id.iv_app_icon, AppIconLoader.getIconBitmap(item, R.dimen.dp_39));
                    helper.getView(R.id.iv_add_app_icon).setBackgroundResource(R.drawable.batch_add);
                }
                break;
            }
            default:
                break;
        }
    }

    public List<IndexAppInfo> getCurrentData() {
        return currentData;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setCurrentData(List<IndexAppInfo> currentData) {
        this.currentData = currentData;
    }

}
