// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

/** A loaded video ad; the stand-in never delivers one. */
public interface NativeVideoResponse {
}
