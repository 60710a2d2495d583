/*
 * Field injection for LonAndLatSetFragment: injectPresenter writes the presenter into the
 * fragment's presenter field. That presenter carries only what BasePresenter gives it, because
 * LonAndLatSetContract declares no methods of its own.
 */
package app.ui.main.setting.location.marker.settings.location;

import com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets LonAndLatSetFragment.presenter to the presenter the component built.
 */
public final class LonAndLatSetFragmentInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment.presenter")
    public static void injectPresenter(LonAndLatSetFragment instance,
                                       LonAndLatSetPresenter<LonAndLatSetContract.View> presenter) {
        instance.presenter = presenter;
    }
}
