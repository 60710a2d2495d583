// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

import java.util.ArrayList;

public interface NativeVideoAdListener {
    void onAdFailed(String error);

    void onAdReady(ArrayList<NativeVideoResponse> responses);
}
