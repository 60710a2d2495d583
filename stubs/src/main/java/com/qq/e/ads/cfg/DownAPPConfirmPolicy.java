// Stand-in for the Tencent GDT ad SDK (com.qq.e): every load reports no fill.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default,
    NOConfirm
}
