/*
 * Holds one entry of a request's source chain. The third-party app and slot ids and the channel
 * are fixed at construction; only result can change afterwards.
 */
package com.fenvezo.polyunion.bean;

/**
 * One try of one source during a request: which third-party app and slot were asked, on which
 * channel, and how it ended.
 */
public class DspRecord {
    private final String thirdAppId;
    private final String thirdSlotId;
    /**
     * Not final, because setResult replaces it once the source's try has ended.
     */
    private String result;
    private final String channel;

    public DspRecord(String thirdAppId, String thirdSlotId, String result, String channel) {
        this.thirdAppId = thirdAppId;
        this.thirdSlotId = thirdSlotId;
        this.result = result;
        this.channel = channel;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdSlotId() {
        return thirdSlotId;
    }

    public String getChannel() {
        return channel;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
