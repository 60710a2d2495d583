/*
 * Keeps two item-click listeners on one ListView by registering a single fixed dispatcher with the
 * base class and storing each listener in its own field, so setting one never replaces the other.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * List of dislike reasons. The dialog's own click listener (set with setInternalItemClickListener)
 * runs first, then any listener the app set.
 */
public class FenvezoTTDislikeListView extends ListView {
    private AdapterView.OnItemClickListener internalListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * This is the only listener ListView ever holds. It reads both fields at click time, so a
     * listener set later, or set to null, takes effect on the next click without registering
     * again.
     */
    private final AdapterView.OnItemClickListener dispatcher = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (internalListener != null) {
                internalListener.onItemClick(parent, view, position, id);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        }
    };

    public FenvezoTTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInternalItemClickListener(AdapterView.OnItemClickListener listener) {
        internalListener = listener;
        // Registers the dispatcher and not the listener itself. Passing null clears only the
        // internal slot.
        super.setOnItemClickListener(dispatcher);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        // Overrides the public setter so that an app call fills only the second slot and cannot
        // displace the internal listener.
        super.setOnItemClickListener(dispatcher);
    }
}
