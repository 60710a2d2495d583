/*
 * Builds a themed AppCompatDialog from options collected in Builder. build inflates the layout,
 * finds the optional message view, attaches the click listeners, applies the cancel flags and then
 * sizes the window. show calls build and shows the result. setMessage works only through the view
 * that build found.
 */
package app.shared.core.ui.base.dialog.loading;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.ixvirex.adocker.R;

/**
 * A dialog showing one layout: by default a progress indicator with a message (setMessage), or
 * any layout given to the Builder, whose views can get click listeners by id.
 */
public class LoadingDialog extends AppCompatDialog {

    /**
     * Null when the layout has no tv_loading_message view.
     */
    private TextView messageView;

    /**
     * Private, so only Builder creates dialogs; build sets messageView directly.
     */
    private LoadingDialog(Context context, @StyleRes int themeRes) {
        super(context, themeRes);
    }

    /**
     * Sets the text of the layout's message view; a layout without one ignores it.
     */
    public void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public static class Builder {
        private final Context context;
        @StyleRes
        private final int themeRes;
        @LayoutRes
        private int layoutRes = R.layout.dialog_loading;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Marks that a size was given explicitly. While it is false, build applies the horizontal
         * margin instead.
         */
        private boolean sizeSet;
        private int horizontalMargin;
        private boolean cancelable = true;
        /**
         * Null means the dialog keeps its default behaviour for touches outside.
         */
        private Boolean canceledOnTouchOutside;
        /**
         * Keyed by view id; a second listener for the same id replaces the first.
         */
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.AppDialogTheme);
        }

        public Builder(Context context, @StyleRes int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
        }

        public Builder setLayout(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            return setLayout(layoutRes);
        }

        /**
         * Width and height in pixels or ViewGroup.LayoutParams values; they win over the margin.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            this.sizeSet = true;
            return this;
        }

        /**
         * Changes only the width; the height stays at its current value.
         */
        public Builder setWidthMatchParent() {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.sizeSet = true;
            return this;
        }

        public Builder setFullWidth() {
            return setWidthMatchParent();
        }

        /**
         * Space in pixels kept on the left and right of the screen when no size is set.
         */
        public Builder setHorizontalMargin(int margin) {
            this.horizontalMargin = margin;
            return this;
        }

        public Builder setMargin(int margin) {
            return setHorizontalMargin(margin);
        }

        /**
         * Same value as the margin: it sets no inner padding.
         */
        public Builder setPadding(int padding) {
            return setHorizontalMargin(padding);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The listener gets the clicked view; a view id missing from the layout is skipped.
         */
        public Builder setOnClick(@IdRes int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            return setOnClick(viewId, listener);
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context, themeRes);
            // Requested before setContentView, because Android only accepts window features before
            // content is added.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with the dialog's context so the theme applies. With no parent, the root's
            // layout width and height are dropped, and the window attributes below set the size.
            View content = LayoutInflater.from(dialog.getContext()).inflate(layoutRes, null, false);
            dialog.setContentView(content);
            dialog.messageView = content.findViewById(R.id.tv_loading_message);
            for (int i = 0; i < clickListeners.size(); i++) {
                View view = content.findViewById(clickListeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            dialog.setCancelable(cancelable);
            if (canceledOnTouchOutside != null) {
                // Left unset unless the builder was given a value.
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (sizeSet) {
                    params.width = width;
                    params.height = height;
                } else if (horizontalMargin > 0) {
                    // Example: a 1080 px screen with a margin of 48 gives a width of 984. A margin
                    // of 0 or less leaves the theme's width.
                    params.width = context.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
                }
                // The changed attributes take effect only when they are set back on the window.
                window.setAttributes(params);
            }
            return dialog;
        }

        public LoadingDialog create() {
            return show();
        }

        /**
         * build must run on a context that can show a dialog, because the dialog is shown here at
         * once.
         */
        public LoadingDialog show() {
            LoadingDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
