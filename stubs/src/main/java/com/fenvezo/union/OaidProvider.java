// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

/** Hands the device OAID to the SDK. */
public interface OaidProvider {
    String getOaid();
}
