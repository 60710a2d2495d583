/*
 * Field injection for the developer screen: the DI component calls injectPresenter with the
 * presenter it built, which is written straight into the activity's presenter field.
 */
package app.ui.develop;

import com.ixvirex.adocker.ui.develop.DevelopActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets DevelopActivity.presenter to the presenter the component built.
 */
public final class DevelopActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.develop.DevelopActivity.presenter")
    public static void injectPresenter(DevelopActivity instance, DevelopPresenter<DevelopContract.View> presenter) {
        instance.presenter = presenter;
    }
}
