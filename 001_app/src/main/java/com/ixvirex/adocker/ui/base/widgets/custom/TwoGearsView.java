package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvirex.adocker.R;

/**
 * Home's loading indicator, as a plain placeholder: one solid square while the view is shown.
 */
public class TwoGearsView extends View {

    public TwoGearsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.widget_gear);
    }
}
