/*
 * Shows an ad's filter words as a list in a dialog whose style, layout and view ids are all looked
 * up by resource name through ResourceUtil. onCreate either turns the window into an overlay or
 * requires an Activity context, then attaches the inner adapter, which reads the dialog's
 * filterWords and inflater. The dialog closes itself as soon as it loses window focus.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.util.ResourceUtil;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends FenvezoTTDislikeDialogAbstract {
    /**
     * When true, the window is shown as an overlay, so the dialog can open from a context that is
     * not an Activity.
     */
    private boolean systemWindow = false;
    private List<FilterWord> filterWords = new ArrayList<>();
    private Context ownerContext;
    private Context appContext;
    private LayoutInflater inflater;

    public DislikeDialog(@NonNull Context context, @NonNull List<FilterWord> filterWords, boolean systemWindow) {
        // The style is resolved by name at runtime, so a renamed style resource fails only then,
        // not at build time.
        super(context, filterWords, ResourceUtil.getStyleId(context, "FenveZoPolyTTBannerDisLikeDialogStyle"));
        this.ownerContext = context;
        this.appContext = context.getApplicationContext();
        // The caller's list is kept by reference, so the adapter shows the list as it stands when
        // each row is drawn.
        this.filterWords = filterWords;
        this.systemWindow = systemWindow;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getLayoutId() {
        return ResourceUtil.getLayoutId(this.appContext, "fenvezo_poly_tt_dislike_dialog_layout");
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Exactly one id is returned, and onCreate reads index 0 to find the list view.
        return new int[]{ResourceUtil.getViewId(this.appContext, "fenvezo_poly_tt_dislike_listview")};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window;
        if (this.systemWindow) {
            window = this.getWindow();
            if (window != null) {
                // TYPE_SYSTEM_ALERT is deprecated from API 26, where TYPE_APPLICATION_OVERLAY
                // replaces it for app overlays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        } else if (!(this.ownerContext instanceof Activity)) {
            Log.w("The context of dialog is not activity");
            this.dismiss();
            return;
        }

        FenvezoTTDislikeListView listView = this.findViewById(this.getTTDislikeListViewIds()[0]);
        listView.setAdapter(new DislikeDialog.DislikeAdapter());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example when the user touches another window, closes the dialog.
        if (!hasFocus) {
            this.dismiss();
        }

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public class DislikeAdapter extends BaseAdapter {
        public DislikeAdapter() {
        }

        @Override
        public int getCount() {
            // A null list yields 0 rows, so getView and getItem are never asked for a position.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DislikeDialog.DislikeAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new DislikeDialog.DislikeAdapter.ViewHolder();
                // Rows are inflated with no parent and cached in a ViewHolder tag, so recycled
                // rows skip both the inflate and the view lookup.
                convertView = inflater.inflate(ResourceUtil.getLayoutId(appContext, "fenvezo_poly_tt_dislike_dialog_item_layout"), null);
                holder.titleView = convertView.findViewById(ResourceUtil.getViewId(appContext, "fenvezo_poly_tt_dislike_item_title"));
                convertView.setTag(holder);
            } else {
                holder = (DislikeDialog.DislikeAdapter.ViewHolder) convertView.getTag();
            }

            FilterWord word = (FilterWord) this.getItem(position);
            holder.titleView.setText(word.getName());
            return convertView;
        }

        public class ViewHolder {
            private TextView titleView;

            public ViewHolder() {
            }
        }
    }
}
