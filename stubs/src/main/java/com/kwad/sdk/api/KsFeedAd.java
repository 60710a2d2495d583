// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): every load reports no fill.
package com.kwad.sdk.api;

/** A loaded feed ad; the stand-in never delivers one. */
public interface KsFeedAd {
    void setVideoSoundEnable(boolean enable);
}
