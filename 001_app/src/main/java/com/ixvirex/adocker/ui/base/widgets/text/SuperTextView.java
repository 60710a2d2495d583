package com.ixvirex.adocker.ui.base.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvirex.adocker.R;

/**
 * A settings row: an optional icon and a label on the left; on the right a text (with an optional
 * icon before it), a badge, a status label and a switch, each shown only when it has something to
 * show. The layout gives the label, icon, right text, status text and whether the switch is shown
 * (stv_* attributes). A click anywhere on the row goes to the row's listener; the switch only
 * shows the state the caller sets.
 */
public class SuperTextView extends LinearLayout {

    /** Receives clicks on the whole row. */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightBadge;
    private final TextView mStatus;
    private final SwitchCompat mSwitch;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_super_text_view, this, true);
        mLeftIcon = findViewById(R.id.stv_left_icon);
        mLeftText = findViewById(R.id.stv_left_text);
        mRightText = findViewById(R.id.stv_right_text);
        mRightBadge = findViewById(R.id.stv_right_badge);
        mStatus = findViewById(R.id.stv_status);
        mSwitch = findViewById(R.id.stv_switch);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics()));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView, defStyleAttr, 0);
        mLeftText.setText(a.getString(R.styleable.SuperTextView_stv_leftText));
        Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_stv_leftIcon);
        if (leftIcon != null) {
            mLeftIcon.setImageDrawable(leftIcon);
            mLeftIcon.setVisibility(VISIBLE);
        }
        setRightString(a.getString(R.styleable.SuperTextView_stv_rightText));
        setStatusText(a.getString(R.styleable.SuperTextView_stv_statusText));
        mSwitch.setVisibility(a.getBoolean(R.styleable.SuperTextView_stv_showSwitch, false) ? VISIBLE : GONE);
        a.recycle();
    }

    public void setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
    }

    /** An empty or null text hides the right text. */
    public void setRightString(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The icon shown before the right text; null removes it. */
    public void setRightTextIcon(Drawable icon) {
        if (icon != null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics());
            icon.setBounds(0, 0, size, size);
        }
        mRightText.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /** A badge (for example a "new" mark) on the right; null hides it. */
    public void setRightBadge(Drawable badge) {
        mRightBadge.setImageDrawable(badge);
        mRightBadge.setVisibility(badge == null ? GONE : VISIBLE);
    }

    /** An empty or null text hides the status label. */
    public void setStatusText(String text) {
        mStatus.setText(text);
        mStatus.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setStatusColor(int color) {
        mStatus.setTextColor(color);
    }

    public void setStatusBackground(Drawable background) {
        mStatus.setBackground(background);
    }

    public void setSwitchIsChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }
}
