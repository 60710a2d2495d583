package app.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvirex.adocker.R;

/**
 * A dialog fragment with a title, a message, a small tip and up to two buttons. A part whose text
 * is not set stays hidden. A button calls its listener and then dismisses the dialog. Built with
 * {@link ConfirmDialogBuilder}; a custom layout must use the same view ids as dialog_confirm.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * which is DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE.
     */
    public interface OnConfirmListener {
        void onClick(ConfirmDialog dialog, int which);
    }

    public interface ButtonClickListener extends OnConfirmListener {
    }

    private ConfirmDialogBuilder builder;
    private TextView messageView;

    public static ConfirmDialogBuilder newBuilder(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                                  @StringRes int positiveRes, OnConfirmListener positiveListener,
                                                  @StringRes int negativeRes, OnConfirmListener negativeListener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setPositiveButton(positiveRes, positiveListener);
        builder.setNegativeButton(negativeRes, negativeListener);
        return builder;
    }

    public static ConfirmDialogBuilder create(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                              @StringRes int positiveRes, OnConfirmListener positiveListener,
                                              @StringRes int negativeRes, OnConfirmListener negativeListener) {
        return newBuilder(context, titleRes, messageRes, positiveRes, positiveListener, negativeRes, negativeListener);
    }

    public static ConfirmDialogBuilder createBuilder(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                                     @StringRes int positiveRes, OnConfirmListener positiveListener,
                                                     @StringRes int negativeRes, OnConfirmListener negativeListener) {
        return newBuilder(context, titleRes, messageRes, positiveRes, positiveListener, negativeRes, negativeListener);
    }

    public static ConfirmDialogBuilder newInstance(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                                   @StringRes int positiveRes, OnConfirmListener positiveListener,
                                                   @StringRes int negativeRes, OnConfirmListener negativeListener) {
        return newBuilder(context, titleRes, messageRes, positiveRes, positiveListener, negativeRes, negativeListener);
    }

    protected ConfirmDialogBuilder getBuilder() {
        return builder;
    }

    /**
     * Replaces the message, also while the dialog is showing.
     */
    public void setMessage(CharSequence message) {
        builder.message = message;
        if (messageView != null) {
            bindText(messageView, message);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are not kept across a re-creation, so a restored dialog closes at once.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        setStyle(builder.style, R.style.AppDialogTheme);
        setCancelable(builder.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder == null) {
            return null;
        }
        View view = inflater.inflate(builder.layoutRes, container, false);
        bindText(view.findViewById(R.id.tv_dialog_title), builder.title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        bindText(messageView, builder.message);
        setTextColor(messageView, builder.messageColor);
        bindText(view.findViewById(R.id.tv_dialog_tip), builder.tip);
        bindButton(view.findViewById(R.id.btn_dialog_positive), builder.positiveText, builder.positiveColor,
                builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
        bindButton(view.findViewById(R.id.btn_dialog_negative), builder.negativeText, builder.negativeColor,
                builder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder != null && builder.canceledOnTouchOutside != null && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
    }

    @Override
    public void onDestroyView() {
        messageView = null;
        super.onDestroyView();
    }

    private void bindText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    private void setTextColor(TextView textView, @ColorRes int colorRes) {
        if (textView != null && colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }

    private void bindButton(TextView button, CharSequence text, @ColorRes int colorRes,
                            OnConfirmListener listener, int which) {
        bindText(button, text);
        setTextColor(button, colorRes);
        if (button != null) {
            button.setOnClickListener(v -> onButtonClick(listener, which));
        }
    }

    private void onButtonClick(OnConfirmListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        dismiss();
    }

    /**
     * Collects the texts, colours and listeners; build() and create() give the dialog. Texts
     * given as resource ids are read at once, 0 meaning none.
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        @LayoutRes
        private int layoutRes = R.layout.dialog_confirm;
        private int style = DialogFragment.STYLE_NORMAL;
        private CharSequence title;
        private CharSequence message;
        private CharSequence tip;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnConfirmListener positiveListener;
        private OnConfirmListener negativeListener;
        @ColorRes
        private int positiveColor;
        @ColorRes
        private int negativeColor;
        @ColorRes
        private int messageColor;
        private boolean cancelable = true;
        private Boolean canceledOnTouchOutside;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        private CharSequence text(@StringRes int resId) {
            return resId != 0 ? context.getText(resId) : null;
        }

        public ConfirmDialogBuilder setLayout(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * A DialogFragment style such as DialogFragment.STYLE_NORMAL.
         */
        public ConfirmDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ConfirmDialogBuilder setTitle(@StringRes int titleRes) {
            this.title = text(titleRes);
            return this;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The title from titleRes, or title when titleRes is 0.
         */
        public ConfirmDialogBuilder setHeader(@StringRes int titleRes, CharSequence title) {
            this.title = titleRes != 0 ? text(titleRes) : title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(@StringRes int messageRes) {
            this.message = text(messageRes);
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setTip(@StringRes int tipRes) {
            this.tip = text(tipRes);
            return this;
        }

        /**
         * A textRes of 0 hides the button.
         */
        public ConfirmDialogBuilder setPositiveButton(@StringRes int textRes, OnConfirmListener listener) {
            this.positiveText = text(textRes);
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(@StringRes int textRes, OnConfirmListener listener) {
            this.negativeText = text(textRes);
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveTextColor(@ColorRes int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public ConfirmDialogBuilder setPositiveColor(@ColorRes int colorRes) {
            return setPositiveTextColor(colorRes);
        }

        public ConfirmDialogBuilder setButtonColor(@ColorRes int colorRes) {
            return setPositiveTextColor(colorRes);
        }

        public ConfirmDialogBuilder setAccentColor(@ColorRes int colorRes) {
            return setPositiveTextColor(colorRes);
        }

        public ConfirmDialogBuilder setColor(@ColorRes int colorRes) {
            return setPositiveTextColor(colorRes);
        }

        public ConfirmDialogBuilder setNegativeTextColor(@ColorRes int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public ConfirmDialogBuilder setMessageColor(@ColorRes int colorRes) {
            this.messageColor = colorRes;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The dialog build() fills; subclasses return their own kind.
         */
        protected ConfirmDialog newDialog() {
            return new ConfirmDialog();
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = newDialog();
            dialog.builder = this;
            return dialog;
        }

        public ConfirmDialog create() {
            return build();
        }
    }
}
