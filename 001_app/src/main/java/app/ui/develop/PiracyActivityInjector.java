/*
 * Field injection for the piracy notice: the component passes the presenter it built, and it is
 * stored directly in the activity's presenter field.
 */
package app.ui.develop;

import com.ixvirex.adocker.ui.develop.PiracyActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets PiracyActivity.presenter to the presenter the component built.
 */
public final class PiracyActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.develop.PiracyActivity.presenter")
    public static void injectPresenter(PiracyActivity instance, PiracyPresenter<PiracyContract.View> presenter) {
        instance.presenter = presenter;
    }
}
