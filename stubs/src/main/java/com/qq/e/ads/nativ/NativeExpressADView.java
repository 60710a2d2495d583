// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/** The view of a loaded express ad; the stand-in never delivers one. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Always null, unlike GDT's bound ad data.
     */
    public AdData getBoundData() {
        return null;
    }
}
