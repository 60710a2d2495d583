package com.ixvirex.adocker.ui.base.widgets.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvirex.adocker.R;

/**
 * A settings row with a title (sp_title attribute) and a switch. Tapping the row toggles the
 * switch; every change of the switch goes to the checked-change listener.
 */
public class SettingsPreference extends LinearLayout {

    private final SwitchCompat mSwitch;

    public SettingsPreference(Context context) {
        this(context, null);
    }

    public SettingsPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_settings_preference, this, true);
        TextView title = findViewById(R.id.sp_title_text);
        mSwitch = findViewById(R.id.sp_switch);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics()));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsPreference, defStyleAttr, 0);
        title.setText(a.getString(R.styleable.SettingsPreference_sp_title));
        a.recycle();
        setOnClickListener(v -> mSwitch.toggle());
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
