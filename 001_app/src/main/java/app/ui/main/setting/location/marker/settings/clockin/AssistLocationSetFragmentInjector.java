/*
 * Field injection for AssistLocationSetFragment: injectPresenter stores the presenter in the
 * fragment's presenter field. The fragment still has to call initialize on it, because refresh
 * does nothing while the presenter has no Context.
 */
package app.ui.main.setting.location.marker.settings.clockin;

import com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets AssistLocationSetFragment.presenter to the presenter the component built.
 */
public final class AssistLocationSetFragmentInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment.presenter")
    public static void injectPresenter(AssistLocationSetFragment instance,
                                       AssistLocationSetPresenter<AssistLocationSetContract.View> presenter) {
        instance.presenter = presenter;
    }
}
