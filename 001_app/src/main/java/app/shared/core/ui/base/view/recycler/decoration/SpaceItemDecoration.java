/*
 * Adds spacing in a RecyclerView through getItemOffsets, which the list calls for each child to
 * get its offsets. space starts at 0, so nothing shows until setSpace is called. The orientation
 * given to the constructor decides which side gets the gap.
 */
package app.shared.core.ui.base.view.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an empty gap between neighbouring items of a list: below each item but the last for a
 * vertical list, right of it for a horizontal one. No gap until a size is set.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private int space;

    /** orientation is LinearLayoutManager.VERTICAL or HORIZONTAL. */
    public SpaceItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    /** Gap in px. */
    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION can come back for a view that is being removed. It gets no gap, and neither
        // does the last item, so no space follows the end of the list.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            // Any value other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, space, 0);
        }
    }
}
