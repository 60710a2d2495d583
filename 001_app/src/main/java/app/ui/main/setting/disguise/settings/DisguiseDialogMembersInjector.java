/*
 * Field injection for the disguise dialog: the component passes the presenter it built, and it is
 * assigned directly to the fragment's presenter field.
 */
package app.ui.main.setting.disguise.settings;

import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets DisguiseDialogFragment.presenter to the presenter the component built.
 */
public final class DisguiseDialogMembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment.presenter")
    public static void injectPresenter(DisguiseDialogFragment instance,
                                       DisguisePresenter<DisguiseContract.DisguiseView> presenter) {
        instance.presenter = presenter;
    }
}
