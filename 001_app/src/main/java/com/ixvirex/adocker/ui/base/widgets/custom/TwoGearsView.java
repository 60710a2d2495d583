package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.R;

/**
 * A loading indicator: two meshed gears turning in opposite directions for as long as the view
 * is shown.
 */
public class TwoGearsView extends View {

    private static final int TEETH = 8;
    /** Degrees per second of the big gear. */
    private static final float SPEED = 120f;

    private final Paint mBigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoGearsView(Context context) {
        this(context, null);
    }

    public TwoGearsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoGearsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBigPaint.setColor(ContextCompat.getColor(context, R.color.widget_gear));
        mSmallPaint.setColor(ContextCompat.getColor(context, R.color.widget_gear_small));
        mHolePaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float angle = (SystemClock.uptimeMillis() % 360000L) * SPEED / 1000f;
        // The big gear sits lower left, the small one upper right, their teeth touching.
        float bigRadius = size * 0.28f;
        float smallRadius = size * 0.18f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        drawGear(canvas, cx - size * 0.14f, cy + size * 0.12f, bigRadius, angle, mBigPaint);
        drawGear(canvas, cx + size * 0.24f, cy - size * 0.2f, smallRadius,
                -angle * bigRadius / smallRadius, mSmallPaint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    private void drawGear(Canvas canvas, float cx, float cy, float radius, float angle, Paint paint) {
        float tooth = radius * 0.25f;
        canvas.save();
        canvas.rotate(angle % 360f, cx, cy);
        canvas.drawCircle(cx, cy, radius, paint);
        for (int i = 0; i < TEETH; i++) {
            canvas.drawRect(cx - tooth / 2f, cy - radius - tooth, cx + tooth / 2f, cy - radius + 1, paint);
            canvas.rotate(360f / TEETH, cx, cy);
        }
        canvas.drawCircle(cx, cy, radius * 0.35f, mHolePaint);
        canvas.restore();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
