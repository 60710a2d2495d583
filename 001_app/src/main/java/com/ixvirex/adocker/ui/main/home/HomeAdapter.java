/*
 * Binds VirtualAppInfo items into the home launcher in either a grid or a list layout. One
 * adapter-wide layoutType is returned for every item, so setLayoutType rebinds every row with the
 * other layout. Each bind records the raw screen coordinates of the last ACTION_DOWN on a row or
 * on its menu view. A long click or a menu click passes those coordinates and the position to the
 * ItemActionListener, while a plain click passes only the position to the ItemClickListener.
 * findAppInfo and refreshItem let callers find an item by user and package and redraw only its
 * row.
 */
package com.ixvirex.adocker.ui.main.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.image.LauncherIconView;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.util.BitmapUtils;
import app.util.log.Logger;
import app.ui.util.UiUtils;
import app.common.core.util.display.AppIconLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeAdapter extends BaseAdapter<VirtualAppInfo, BaseViewHolder> {

    /**
     * Used both as the view type the delegate returns and as the key registered to home_list_item
     * below.
     */
    public static final int ITEM_TYPE_LIST = 2;

    public interface ItemActionListener {
        void onAction(int position, View view, float x, float y);
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    private ItemClickListener clickListener;

    private ItemActionListener menuListener;

    /**
     * Default type, registered to item_launcher_app, which is the only layout where the loading
     * progress is drawn.
     */
    public static final int ITEM_TYPE_GRID = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemViewType {
    }

    /**
     * Returned for every item, so all rows always share one layout; it changes only through
     * setLayoutType.
     */
    private int layoutType = ITEM_TYPE_GRID;
    /**
     * These are shared by all rows, so they hold the last ACTION_DOWN anywhere in the list, not
     * one per row.
     */
    private float touchRawX;
    private float touchRawY;

    public HomeAdapter() {
        // Passes layout id 0 because the layouts come from the item types registered with the
        // delegate below.
        super(0);
        setMultiTypeDelegate(new MultiTypeDelegate<VirtualAppInfo>() {
            @Override
            public int getItemType(VirtualAppInfo virtualAppInfo) {
                return layoutType;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_LIST, R.layout.home_list_item)
                .registerItemType(ITEM_TYPE_GRID, R.layout.item_launcher_app);
        // These stay wired for the adapter's whole life; when the outer listeners are unset, a
        // click does nothing and a long click is still consumed.
        setOnItemClickListener(this::onItemClick);
        setOnItemLongClickListener(this::onItemLongClick);
    }

    /**
     * Returns false so the touch is not consumed. The coordinates are stored before the click or
     * long-click fires from the same gesture.
     */
    private boolean recordTouchPosition(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
        }
        return false;
    }

    private boolean recordMenuTouchPosition(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
        }
        return false;
    }

    /**
     * Reads the holder's current binding position at click time, so a row that moved after binding
     * reports where it is now.
     */
    private void onMenuClick(BaseViewHolder helper, View v) {
        if (menuListener != null) {
            menuListener.onAction(helper.getBindingAdapterPosition(), v, touchRawX, touchRawY);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }

    /**
     * Returns true, consuming the long click even when no menu listener is set.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (menuListener != null) {
            menuListener.onAction(position, view, touchRawX, touchRawY);
        }
        return true;
    }

    /**
     * Progress jumps to 40 at once. After a 900 ms wait off the UI thread it moves to 80, but only
     * while the holder still shows this item and it is still loading. An interrupt is swallowed, so the task still
     * completes normally.
     */
    private void startLoadingAnimation(BaseViewHolder helper, LauncherIconView iconView, VirtualAppInfo item) {
        iconView.setProgress(40, true);
        UiUtils.getDeferredManager().when(() -> {
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).done(result -> {
            // The identity check stops a recycled holder that now shows another item from having
            // its icon pushed to 80.
            if (item.isLoading() && getItem(helper.getBindingAdapterPosition()) == item) {
                iconView.setProgress(80, true);
            }
        });
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        int emptyLayoutId = getEmptyLayoutId();
        // The empty view is attached only for a nonzero layout id; here getEmptyLayoutId always
        // returns home_layout_empty.
        if (emptyLayoutId == 0) {
            return;
        }
        setEmptyView(emptyLayoutId, recyclerView);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.home_layout_empty;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VirtualAppInfo item) {
        boolean isGrid = layoutType == ITEM_TYPE_GRID;
        helper.setText(R.id.tv_app_name, !TextUtils.isEmpty(item.getDisguiseName()) ? item.getDisguiseName() : item.getName());
        // The first-open dot is hidden while the item is still loading.
        helper.setVisible(R.id.v_app_first_open_flag, item.isFirstOpen() && !item.isLoading());
        Logger.debug("ADocker_Install_T", "HomeAdapter getName : %s , isDependSystem : %s " ,item.getName(), item.isDependSystem());
        helper.setVisible(R.id.v_traceless, !item.isDependSystem());
        Bitmap bitmap = AppIconLoader.loadIcon(item, R.dimen.dp_44);
        ImageView iconView = helper.getView(R.id.iv_app_icon);
        // A decodable disguise icon takes precedence; otherwise the loaded 44dp icon is shown.
        Bitmap disguiseBitmap = BitmapUtils.decodeIcon(item.getDisguiseIcon());
        iconView.setImageBitmap(disguiseBitmap != null ? disguiseBitmap : bitmap);
        helper.setVisible(R.id.v_notification_flag, item.isHaveNotification());
        // List-layout icons and views that are not LauncherIconView get no progress state at all.
        if (isGrid && iconView instanceof LauncherIconView) {
            LauncherIconView iconImageView = (LauncherIconView) iconView;
            if (item.isLoading()) {
                startLoadingAnimation(helper, iconImageView, item);
            } else {
                // Setting 100 without animation also clears a partial progress left on a recycled
                // view.
                iconImageView.setProgress(100, false);
            }
        }
        helper.setVisible(R.id.v_app_phone_flag, item.isVirtualBrand()).setVisible(R.id.v_app_location_flag, item.isVirtualLocation());
        // These are set again on every bind so that each lambda captures the holder now showing
        // this item.
        helper.itemView.setOnTouchListener((v, event) -> recordTouchPosition(v, event));
        helper.getView(R.id.v_menu).setOnTouchListener((v, event) -> recordMenuTouchPosition(v, event));
        helper.getView(R.id.v_menu).setOnClickListener(v -> onMenuClick(helper, v));
    }

    /**
     * Scans linearly and returns the first item matching both user id and package name, or null
     * when none does.
     */
    public VirtualAppInfo findAppInfo(int userId, String packageName) {
        for (VirtualAppInfo info : mData) {
            if (info.getUserId() == userId && info.getPackageName().equals(packageName)) {
                return info;
            }
        }
        return null;
    }

    public void refreshItem(VirtualAppInfo info) {
        // indexOf relies on VirtualAppInfo.equals; when the item is not found, nothing is redrawn.
        int index = getData().indexOf(info);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMenuListener(ItemActionListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setLayoutType(@ItemViewType int layoutType) {
        this.layoutType = layoutType;
        // A full refresh is needed because the view type of every row changes, and each row must
        // be rebound with the other layout.
        notifyDataSetChanged();
    }
}
