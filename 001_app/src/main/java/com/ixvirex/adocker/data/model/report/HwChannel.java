/*
 * Immutable holder of install attribution. Lombok's all-args constructor takes the channel, click
 * time and install time in the order they are declared, all three as strings.
 */
package com.ixvirex.adocker.data.model.report;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Install attribution read from the Huawei app market: the channel (referrer) the app was
 * installed through, and the click and install times as epoch-millisecond strings.
 */
@Getter
@AllArgsConstructor
public class HwChannel {

    private String channel;
    private String clickTime;
    private String installTime;
}
