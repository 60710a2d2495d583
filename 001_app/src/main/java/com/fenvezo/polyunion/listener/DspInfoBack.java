/*
 * Receives the outcome of RequestUtil.requestDspInfo: either a slot config with at least one
 * source, or an error carrying the ids known so far.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.bean.AdSlotConfig;

/**
 * Result of a slot config lookup. configHttpTime is how long the lookup took, in ms.
 */
public interface DspInfoBack {
    void onDspInfosBack(AdSlotConfig slotConfig, long configHttpTime, int dspCode);

    void onError(String message, String searchId, int criteriaId, int dspCode, long configHttpTime);
}
