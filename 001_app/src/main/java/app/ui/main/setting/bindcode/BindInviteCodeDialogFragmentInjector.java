package app.ui.main.setting.bindcode;

import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BindInviteCodeDialogFragment.presenter from the provider on each injectMembers call.
 */
public final class BindInviteCodeDialogFragmentInjector implements MembersInjector<BindInviteCodeDialogFragment> {
    private final Provider<BindInviteCodePresenter<BindInviteCodeContract.View2>> presenterProvider;

    public BindInviteCodeDialogFragmentInjector(
            Provider<BindInviteCodePresenter<BindInviteCodeContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindInviteCodeDialogFragment> create(
            Provider<BindInviteCodePresenter<BindInviteCodeContract.View2>> presenterProvider) {
        return new BindInviteCodeDialogFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BindInviteCodeDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment.presenter")
    public static void injectPresenter(BindInviteCodeDialogFragment instance,
                                       BindInviteCodePresenter<BindInviteCodeContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
