/*
 * Puts the same margin, converted to pixels once, on all four sides of every RecyclerView item.
 */
package app.core.shared.ui.base.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same empty space, taken from a dimension resource, on every side of every item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration(Context context, @DimenRes int spaceRes) {
        space = context.getResources().getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own margin, so a space of 8 px leaves 16 px between
        // two items but only 8 px at the list's edges.
        outRect.set(space, space, space, space);
    }
}
