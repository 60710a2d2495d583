/*
 * Inflates widget_title_bar into itself, keeps the four child views, then applies the tb_title,
 * tb_rightText and tb_rightImage attributes once at construction. The right text and image are
 * made visible only by an attribute, or for the text by setRightText or setRightTextVisible. After
 * that the bar holds no state beyond its views, and its methods change only text, size, visibility
 * and click listeners.
 */
package com.ixvirex.adocker.ui.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirex.adocker.R;

/**
 * A page's top bar: a back image on the left, the title in the middle, and an optional text or
 * image on the right. The layout gives the title, right text and right image (tb_* attributes).
 */
public class TitleBar extends FrameLayout {

    private final ImageView mLeftImage;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightImage;

    public TitleBar(Context context) {
        // With no attributes, the title is set to null and shown empty, and neither right view is
        // made visible.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated views children of this FrameLayout, so the lookups
        // below can find them; it must run before them.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        mLeftImage = findViewById(R.id.tb_left_image);
        mTitle = findViewById(R.id.tb_title);
        mRightText = findViewById(R.id.tb_right_text);
        mRightImage = findViewById(R.id.tb_right_image);
        // 48 dp converted to pixels for the screen density, for example 144 px at density 3.0.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));

        // defStyleAttr lets a theme attribute supply the values; the final 0 means no fallback
        // style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        mTitle.setText(a.getString(R.styleable.TitleBar_tb_title));
        String rightText = a.getString(R.styleable.TitleBar_tb_rightText);
        if (rightText != null) {
            mRightText.setText(rightText);
            mRightText.setVisibility(VISIBLE);
        }
        Drawable rightImage = a.getDrawable(R.styleable.TitleBar_tb_rightImage);
        if (rightImage != null) {
            mRightImage.setImageDrawable(rightImage);
            mRightImage.setVisibility(VISIBLE);
        }
        // Recycled once every attribute has been read; the array must not be used after this.
        a.recycle();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    /** Size in sp. */
    public void setTitleTextSize(int size) {
        // Example: 18 gives 18 sp, which also scales with the user's font size setting.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public TextView getRightText() {
        return mRightText;
    }

    /**
     * Takes a string resource id, unlike setTitleText, and also makes the text visible.
     */
    public void setRightText(int resId) {
        mRightText.setText(resId);
        mRightText.setVisibility(VISIBLE);
    }

    /** Size in sp. */
    public void setRightTextSize(int size) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTextVisible(boolean visible) {
        // GONE also frees the text's space in the layout.
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The bar sets no back action of its own; the page supplies it here.
     */
    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public void setRightImageOnClickListener(View.OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }
}
