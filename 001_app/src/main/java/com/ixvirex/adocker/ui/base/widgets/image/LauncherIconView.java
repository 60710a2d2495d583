package com.ixvirex.adocker.ui.base.widgets.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.R;

/**
 * An app icon on the home grid that shows an install or launch progress: below 100 a dark mask
 * covers the part of the icon not yet done, so the bright part grows from the bottom up.
 */
public class LauncherIconView extends AppCompatImageView {

    private static final long ANIMATION_MS = 300;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Progress currently drawn, 0..100. */
    private float mProgress = 100;
    private ValueAnimator mAnimator;

    public LauncherIconView(Context context) {
        this(context, null);
    }

    public LauncherIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(ContextCompat.getColor(context, R.color.widget_icon_mask));
    }

    /**
     * Sets the progress (0..100); with animate the mask moves there smoothly from where it is,
     * otherwise at once.
     */
    public void setProgress(int progress, boolean animate) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            mProgress = progress;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress >= 100) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float maskBottom = top + (bottom - top) * (100 - mProgress) / 100f;
        canvas.drawRect(left, top, right, maskBottom, mMaskPaint);
    }
}
