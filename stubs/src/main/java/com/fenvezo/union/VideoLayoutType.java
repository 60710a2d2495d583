// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

public enum VideoLayoutType {
    Normal
}
