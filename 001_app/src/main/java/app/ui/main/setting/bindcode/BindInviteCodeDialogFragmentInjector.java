/*
 * Field injection for the bind-invite-code dialog: the component passes the presenter it built,
 * and it is assigned directly to the fragment's presenter field.
 */
package app.ui.main.setting.bindcode;

import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets BindInviteCodeDialogFragment.presenter to the presenter the component built.
 */
public final class BindInviteCodeDialogFragmentInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment.presenter")
    public static void injectPresenter(BindInviteCodeDialogFragment instance,
                                       BindInviteCodePresenter<BindInviteCodeContract.View> presenter) {
        instance.presenter = presenter;
    }
}
