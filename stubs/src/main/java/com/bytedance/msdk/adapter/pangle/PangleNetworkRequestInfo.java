// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): every load reports no fill.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String rit) {
    }
}
