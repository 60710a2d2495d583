/*
 * Reward-video callbacks. Besides show, click and close, they report the reward, video caching and
 * playback completion.
 */
package com.fenvezo.polyunion.listener;

/**
 * Events of a reward-video AdView.
 */
public interface RewardVideoListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String reason);

    void onAdReward();

    void onAdClick(String reason);

    void onAdClose();

    void onVideoCached();

    void onVideoComplete();
}
