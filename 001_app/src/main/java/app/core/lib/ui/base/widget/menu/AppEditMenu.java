/*
 * Builds a focusable PopupWindow from popup_app_edit_menu once. inflate fills a MenuBuilder from a
 * menu resource and adds one item_app_edit_menu TextView for each visible item. showAt places the
 * popup relative to the anchor's position on screen, and tapping a row passes its MenuItem to the
 * listener and then closes the popup. inflate must run before showAt, or the popup shows empty.
 */
package app.core.lib.ui.base.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.appcompat.view.menu.MenuBuilder;

import com.ixvirex.adocker.R;

/**
 * A popup listing the visible items of a menu resource at a given point of an anchor view. A
 * click reports the item to the listener and closes the popup.
 */
public class AppEditMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    private final Context context;
    private final MenuBuilder menu;
    private final PopupWindow popupWindow;
    private final LinearLayout itemContainer;
    private OnMenuItemClickListener listener;

    public AppEditMenu(Context context) {
        this.context = context;
        this.menu = new MenuBuilder(context);
        View content = LayoutInflater.from(context).inflate(R.layout.popup_app_edit_menu, null, false);
        this.itemContainer = content.findViewById(R.id.ll_app_edit_menu);
        this.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the focusable flag above, a touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
    }

    public void inflate(@MenuRes int menuRes) {
        // Items are added to the same MenuBuilder on every call, so a second inflate lists the
        // earlier resource's items again along with the new ones; only the row views are cleared.
        new MenuInflater(context).inflate(menuRes, menu);
        itemContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Visibility is read at this point, so hiding or showing an item later does not change
            // the popup until inflate runs again.
            if (!item.isVisible()) {
                continue;
            }
            TextView itemView = (TextView) inflater.inflate(R.layout.item_app_edit_menu, itemContainer, false);
            itemView.setText(item.getTitle());
            itemView.setOnClickListener(v -> onItemClick(item));
            itemContainer.addView(itemView);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup with its top-left corner at (x, y) inside the anchor.
     */
    public void showAt(View anchor, int x, int y) {
        int[] location = new int[2];
        // For example, an anchor at (100, 400) on screen with x = 20 and y = 30 puts the popup's
        // top-left corner at (120, 430).
        anchor.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
    }

    private void onItemClick(MenuItem item) {
        if (listener != null) {
            listener.onMenuItemClick(item);
        }
        popupWindow.dismiss();
    }
}
