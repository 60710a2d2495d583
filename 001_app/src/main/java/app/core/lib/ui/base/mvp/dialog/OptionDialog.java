/*
 * Extends ConfirmDialog with a check box. OptionDialogBuilder fixes the dialog_option layout and
 * records the option's text and listener, newDialog makes the dialog an OptionDialog, and
 * onCreateView reads those two values back from the builder to fill cb_dialog_option. newBuilder
 * sets every part in one call but returns the builder, so build() must still be called to get a
 * dialog.
 */
package app.core.lib.ui.base.mvp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixvirex.adocker.R;

import app.ui.base.dialog.ConfirmDialog;

/**
 * A ConfirmDialog with a check box under the message (such as "do not remind again"), whose
 * changes go to their own listener.
 */
public class OptionDialog extends ConfirmDialog {

    public static OptionDialogBuilder newBuilder(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                                 @StringRes int optionRes, CompoundButton.OnCheckedChangeListener optionListener,
                                                 @StringRes int positiveRes, OnConfirmListener positiveListener,
                                                 @StringRes int negativeRes, OnConfirmListener negativeListener) {
        OptionDialogBuilder builder = new OptionDialogBuilder(context);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setOption(optionRes, optionListener);
        builder.setPositiveButton(positiveRes, positiveListener);
        builder.setNegativeButton(negativeRes, negativeListener);
        return builder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A null view, or a layout without cb_dialog_option, leaves the dialog with no option and
        // raises no error.
        CheckBox option = view != null ? view.findViewById(R.id.cb_dialog_option) : null;
        if (option != null) {
            // The cast needs this dialog's builder to be an OptionDialogBuilder; any other builder
            // throws ClassCastException here.
            OptionDialogBuilder builder = (OptionDialogBuilder) getBuilder();
            option.setText(builder.optionText);
            // GONE rather than INVISIBLE, so a hidden option takes no room under the message.
            option.setVisibility(builder.optionText != null ? View.VISIBLE : View.GONE);
            // A null listener is allowed; the box then toggles without reporting the change.
            option.setOnCheckedChangeListener(builder.optionListener);
        }
        return view;
    }

    public static class OptionDialogBuilder extends ConfirmDialogBuilder {
        private CharSequence optionText;
        private CompoundButton.OnCheckedChangeListener optionListener;

        public OptionDialogBuilder(Context context) {
            super(context);
            // Set in the constructor, so a later setLayout to a layout without cb_dialog_option
            // silently drops the option.
            setLayout(R.layout.dialog_option);
        }

        /**
         * An optionRes of 0 hides the check box.
         */
        public OptionDialogBuilder setOption(@StringRes int optionRes, CompoundButton.OnCheckedChangeListener listener) {
            // getText keeps any styling in the text; 0 stores null, which onCreateView turns into
            // a hidden box.
            this.optionText = optionRes != 0 ? getContext().getText(optionRes) : null;
            this.optionListener = listener;
            return this;
        }

        @Override
        protected ConfirmDialog newDialog() {
            return new OptionDialog();
        }

        @Override
        public OptionDialog build() {
            return (OptionDialog) super.build();
        }
    }
}
