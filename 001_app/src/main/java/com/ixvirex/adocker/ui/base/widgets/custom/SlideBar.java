package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.R;

/**
 * The side index bar of an app list: the favourites star, A to Z and "#" from top to bottom.
 * Touching or dragging over it selects the letter under the finger and reports its position to
 * the listener; {@link #getCurrentText()} gives that letter. {@link #setSelection(String)} only
 * moves the highlight, without reporting.
 */
public class SlideBar extends View {

    private static final String[] LETTERS = {"\u2606", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Told the position in the bar of the letter being touched. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor;
    private final int mSelectedColor;
    private int mCurrent;
    private OnTouchingLetterChangedListener mListener;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = ContextCompat.getColor(context, R.color.widget_text_secondary);
        mSelectedColor = ContextCompat.getColor(context, R.color.widget_accent);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public String getCurrentText() {
        return LETTERS[mCurrent];
    }

    /** Highlights the given letter; an index not in the bar is ignored. */
    public void setSelection(String letter) {
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                if (mCurrent != i) {
                    mCurrent = i;
                    invalidate();
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = height / (float) LETTERS.length;
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            mPaint.setFakeBoldText(i == mCurrent);
            float baseline = getPaddingTop() + cell * i + cell / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (index != mCurrent || action == MotionEvent.ACTION_DOWN) {
                mCurrent = index;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(index);
                }
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }
}
