/*
 * Drives the ad mediation code through its native and splash request paths with sources that never
 * fill. Each test clears DefaultConfigStore's singleton and reinitialises the SDK, saves a slot
 * config listing sources by channel code and slot id, makes a request, and runs the main looper so
 * the fallback chain can walk through the sources. Results are read from three places: the
 * onAdFailed reasons collected in failures, the monitor log lines under the fenvezo_poly tag, and
 * the AdView's dspRecords list.
 */
package com.fenvezo.polyunion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.bean.DspRecord;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.NativeAdsListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ad requests against the SDK stand-ins, which answer every load with no fill. */
@RunWith(RobolectricTestRunner.class)
public class PolyUnionAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects every onAdFailed reason; a second entry would mean the listener was called more
     * than once for a single request.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clearing the static instance drops any config saved by an earlier test, so each test
        // starts from an empty store before initSDK runs.
        Field store = DefaultConfigStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        AdView.initSDK(RuntimeEnvironment.getApplication(), new InitSDKConfig.Builder().AppId("poly-app").build());
    }

    /** Saves the slot config the requests read: one source per (channel, slot id) pair. */
    private void saveSources(Object... channelAndSlot) throws Exception {
        JSONArray sources = new JSONArray();
        // Arguments come in channel and slot-id pairs, so an odd count reads past the end and
        // throws ArrayIndexOutOfBoundsException; three pairs, for example, give three sources in
        // the order given, which is the order the tests expect the requests to try.
        for (int i = 0; i < channelAndSlot.length; i += 2) {
            sources.put(new JSONObject().put("appId", "third").put("slotId", channelAndSlot[i + 1])
                    .put("channel", channelAndSlot[i]));
        }
        // The sources are wrapped in an AdSlotConfig for app id poly-app and slot id slot,
        // matching the slotId both request builders ask for.
        DefaultConfigStore.getInstance(activity).saveDefaultConfig(
                new CachedSlotConfig(new AdSlotConfig("poly-app", "slot", "req", -2, 0, "", sources, null)));
    }

    /** The native request CleanupActivity makes, with the config it builds. */
    private void requestNativeAd() {
        AdRequestConfig config = new AdRequestConfig.Builder().slotId("slot").widthDp(328).heightDp(0)
                .widthPX(328).heightPX(640).requestCount(1).isVideoVoiceOn(false).showConfirmDownloadNoWifi(true)
                .addSougouAdTemplate(103).addSougouAdTemplate(203).build();
        new NativeAd(activity, config).setListener(new NativeAdsListener() {
            @Override
            public void onAdFailed(String reason) {
                failures.add(reason);
            }

            @Override
            public void onAdReady(ArrayList<NativeAdsResponse> responses) {
                fail("no source has an ad");
            }
        });
        // Running the queued main-thread work lets the request start and, for an unknown channel,
        // deliver its failure before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeAdTriesEverySourceInOrderThenFailsOnce() throws Exception {
        saveSources(AdSource.TOUTIAO.getCode(), "t1", AdSource.GDT.getCode(), "g1", AdSource.FENVEZO.getCode(), "f1");
        requestNativeAd();
        // Ten seconds of looper time lets each source's failure or timeout fire, so the chain
        // reaches the last source before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // past the request timeout

        List<String> requested = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fenvezo_poly")) {
            // Only monitor lines for DSP_REQUEST events count; the text after the eight-character
            // prefix "monitor " is parsed as JSON to read which slot id was requested.
            if (item.msg.startsWith("monitor ") && item.msg.contains("DSP_REQUEST")) {
                requested.add(new JSONObject(item.msg.substring(8)).getString("third_slotid"));
            }
        }
        assertEquals(Arrays.asList("t1", "g1", "f1"), requested);
        // the reason the last source gave
        assertEquals(Arrays.asList("no fill"), failures);
    }

    @Test
    public void sourceOnUnknownChannelFailsAtOnce() throws Exception {
        saveSources(99, "x1");
        requestNativeAd();
        // Channel code 99 matches no known source, so the fixed reason string arrives during the
        // first idle without waiting for any timeout.
        assertEquals(Arrays.asList("不可用的dsp广告位"), failures);
    }

    /** The splash request BaseSplashActivity makes, plus a default source with the given slot. */
    private AdView requestSplashAd(String defaultSlot) {
        // The default source uses the TOUTIAO channel with app id third and the given slot; the
        // last test shows it is the one tried when no config has been saved.
        AdRequestConfig config = new AdRequestConfig.Builder().AdSize(20151019).slotId("slot")
                .requestTimeOutMillis(3200L).gdtSplashTimeoutMillis(3200).toutiaoSplashTimeoutMillis(3200)
                .widthPX(1080).heightPX(1920).splashContainer(new RelativeLayout(activity))
                .setDefAdSourceParam("third", defaultSlot, AdSource.TOUTIAO).build();
        AdView adView = new AdView(activity, config);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady() {
                fail("no source has an ad");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String reason) {
                failures.add(reason);
            }

            @Override
            public void onAdClick(String reason) {
            }

            @Override
            public void onAdDismissed(String reason) {
            }

            @Override
            public void onAdSwitch() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return adView;
    }

    @Test
    public void splashAdViewTriesEverySourceThenFailsOnce() throws Exception {
        saveSources(AdSource.TOUTIAO.getCode(), "t1", AdSource.GDT.getCode(), "g1", AdSource.FENVEZO.getCode(), "f1");
        AdView adView = requestSplashAd(null);

        List<String> route = new ArrayList<>();
        for (DspRecord record : adView.dspRecords) {
            route.add(record.getThirdSlotId() + ":" + record.getResult());
        }
        // Each record joins the slot id with the result text its source reported, so the list
        // shows both the order of the attempts and how each one failed, while failures holds only
        // the last source's reason.
        assertEquals(Arrays.asList("t1:onError: 20001no fill", "g1:onNoAD: 5004no fill", "f1:no fill"), route);
        assertEquals(Arrays.asList("no fill"), failures);
    }

    @Test
    public void splashAdWithNoSavedConfigTriesTheDefaultSourceEachTime() {
        // Nothing is saved before this request, so it falls back to the default source d1, and its
        // failure reason carries that channel's error prefix.
        requestSplashAd("d1");
        // the second request finds the empty config the first one left
        AdView second = requestSplashAd("d1");
        assertEquals(Arrays.asList("onError: 20001no fill", "onError: 20001no fill"), failures);
        // The second request's first record is again d1, showing the default source is tried again
        // rather than skipped.
        assertEquals("d1", second.dspRecords.get(0).getThirdSlotId());
    }
}
