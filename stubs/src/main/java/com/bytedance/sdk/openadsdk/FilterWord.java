// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): every load reports no fill.
package com.bytedance.sdk.openadsdk;

/** A dislike reason shown in the dislike dialog. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
