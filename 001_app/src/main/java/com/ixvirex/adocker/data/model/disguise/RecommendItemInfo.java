/*
 * A plain holder that pairs a drawable and a text label with an integer state, reachable both as
 * public fields and through getters and setters; this class gives the state values no defined
 * meaning.
 */
package com.ixvirex.adocker.data.model.disguise;

import android.graphics.drawable.Drawable;

public class RecommendItemInfo {
    public Drawable drawable;
    public String label;
    public int state;

    public Drawable getDrawable() {
        return drawable;
    }

    public String getLabel() {
        return label;
    }

    public int getState() {
        return state;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setState(int state) {
        this.state = state;
    }
}
