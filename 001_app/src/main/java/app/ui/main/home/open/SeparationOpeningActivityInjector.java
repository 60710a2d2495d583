/*
 * Field injection for the clone launch screen: the component hands over the presenter it built,
 * typed to the screen's contract view, and it is written directly into the activity's presenter
 * field.
 */
package app.ui.main.home.open;

import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets SeparationOpeningActivity.presenter to the presenter the component built.
 */
public final class SeparationOpeningActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity.presenter")
    public static void injectPresenter(SeparationOpeningActivity instance,
                                       SeparationOpeningPresenter<SeparationOpeningContract.View> presenter) {
        instance.presenter = presenter;
    }
}
