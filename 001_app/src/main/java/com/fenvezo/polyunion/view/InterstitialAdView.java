/*
 * The constructor starts the NativeAd load at once. onFirstAd stores the response and tells the
 * app it is ready, and show or showByPopup then moves the ad view into a dialog or a popup. The
 * dialog and popup fields double as state: once either is set the ad counts as shown, so isReady
 * turns false and a second show does nothing. A window's dismissal, whether from the user or from
 * the ad's close event, is what reports onAdDismissed; release tears everything down without that
 * report.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvezo.polyunion.bean.AdSlotConfig;

/**
 * The interstitial of one source: loaded at once, shown on request in a dialog (show) or a popup
 * window (showByPopup). Closing it dismisses the ad. If the source has no ad, the AdView moves on
 * to its next source.
 */
public class InterstitialAdView {
    private final Context context;
    private final AdView adView;
    private final NativeAd nativeAd;
    private NativeAdsResponse response;
    private Dialog dialog;
    private PopupWindow popup;

    public InterstitialAdView(Context context, final AdView adView, AdRequestConfig requestConfig,
                              AdSlotConfig.AdSourceItem source, int widthDp, int heightDp, String realPkg) {
        this.context = context;
        this.adView = adView;
        nativeAd = new NativeAd(context, requestConfig, source);
        nativeAd.setListener(new FirstAdListener(adView) {
            @Override
            void onFirstAd(NativeAdsResponse first) {
                response = first;
                // Replaces the response's action listener so the other events keep
                // AdViewActionListener's handling while close is routed through whichever window
                // is showing.
                response.setNativeActionListener(new AdViewActionListener(adView) {
                    @Override
                    public void onAdClose(String reason) {
                        // closing the dialog or popup reports the dismissal
                        if (dialog != null) {
                            dialog.dismiss();
                        } else if (popup != null) {
                            popup.dismiss();
                        } else {
                            // A close that arrives before any show finds no window, so the base
                            // listener's own handling applies.
                            super.onAdClose(reason);
                        }
                    }
                });
                adView.reportResMonitor(true);
                // The app hears onAdReady only after response is set, so an isReady check inside
                // that callback already returns true.
                adView.getListener().onAdReady();
            }
        });
    }

    public boolean isReady() {
        // This is false before a load and also after a show, because dialog or popup stays set
        // even once dismissed; one instance shows its ad at most once.
        return response != null && dialog == null && popup == null;
    }

    public void show() {
        if (!canShow()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(detachedAdView());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                adView.getListener().onAdDismissed("");
            }
        });
        dialog.show();
        // Render is requested after the window is showing, so the view is already attached to it.
        response.render();
    }

    public void showByPopup() {
        if (!canShow()) {
            return;
        }
        popup = new PopupWindow(detachedAdView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adView.getListener().onAdDismissed("");
            }
        });
        // The cast is covered by canShow, which has already checked that context is an Activity;
        // the popup is centered on that window's decor view.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        response.render();
    }

    private boolean canShow() {
        // A window needs an Activity that is not finishing. Any other context, or an ad that is
        // not ready, is refused here with only a log line.
        if (!isReady() || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.e("interstitial not ready or no activity to show it in");
            return false;
        }
        return true;
    }

    private View detachedAdView() {
        View view = response.getExpressAdView();
        // A View can have only one parent, and adding it to the dialog or popup while it still has
        // one would throw, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public void release() {
        // Stopping the load clears NativeAd's listener, so a result that arrives after release is
        // not delivered.
        nativeAd.onDestroy();
        if (dialog != null) {
            // The dismiss listeners are cleared first so that tearing down does not report
            // onAdDismissed to the app.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (popup != null) {
            popup.setOnDismissListener(null);
            popup.dismiss();
        }
    }
}
