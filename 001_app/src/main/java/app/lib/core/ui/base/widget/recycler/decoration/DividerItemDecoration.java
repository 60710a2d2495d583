/*
 * Adds a divider after each list item. getItemOffsets reserves dividerSize pixels below or to the
 * right of every item, and onDraw fills that gap with a rectangle painted in the divider colour
 * resource. The orientation is fixed at construction, but the size can change later. Both methods
 * read the size, so a change applies from the next layout and draw.
 */
package app.lib.core.ui.base.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;

/**
 * Draws a thin line after every item of a list: below each item for a vertical list, right of
 * each item for a horizontal one. The line is 1 px until a size is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * The offsets and the drawing share this value, so the painted strip fills exactly the
     * reserved gap.
     */
    private int dividerSize = 1;

    /** orientation is LinearLayoutManager.VERTICAL or HORIZONTAL. */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.widget_divider));
    }

    /** Thickness in px. */
    public void setDividerHeight(int size) {
        dividerSize = size;
    }

    /** Same as {@link #setDividerHeight(int)}. */
    public void setDividerSize(int size) {
        dividerSize = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included; a size of 2 adds 2 px under each
            // row.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            // Any orientation value other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The cast relies on the children carrying RecyclerView layout params, which a
            // RecyclerView gives its children.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts at the child's bottom plus its bottom margin and follows its
                // translation, so it moves with an animating item. For example, bottom 100, margin
                // 4 and translationY 2.4 give a strip from 106 to 106 + dividerSize.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + dividerSize, paint);
            } else {
                // The same rule applies along x: right edge, plus right margin, plus rounded
                // translation.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, child.getTop(), left + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
