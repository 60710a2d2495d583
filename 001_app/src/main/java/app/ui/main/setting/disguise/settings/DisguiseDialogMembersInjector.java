package app.ui.main.setting.disguise.settings;

import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets DisguiseDialogFragment.presenter from the provider on each injectMembers call.
 */
public final class DisguiseDialogMembersInjector implements MembersInjector<DisguiseDialogFragment> {
    private final Provider<DisguisePresenter<DisguiseContract.DisguiseView>> presenterProvider;

    public DisguiseDialogMembersInjector(
            Provider<DisguisePresenter<DisguiseContract.DisguiseView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DisguiseDialogFragment> create(
            Provider<DisguisePresenter<DisguiseContract.DisguiseView>> presenterProvider) {
        return new DisguiseDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DisguiseDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment.presenter")
    public static void injectPresenter(DisguiseDialogFragment instance,
                                       DisguisePresenter<DisguiseContract.DisguiseView> presenter) {
        instance.presenter = presenter;
    }
}
