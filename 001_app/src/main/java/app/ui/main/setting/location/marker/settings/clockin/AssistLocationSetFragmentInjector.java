package app.ui.main.setting.location.marker.settings.clockin;

import com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets AssistLocationSetFragment.presenter from the provider on each injectMembers call.
 */
public final class AssistLocationSetFragmentInjector implements MembersInjector<AssistLocationSetFragment> {
    private final Provider<AssistLocationSetPresenter<AssistLocationSetContract.View2>> presenterProvider;

    public AssistLocationSetFragmentInjector(
            Provider<AssistLocationSetPresenter<AssistLocationSetContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AssistLocationSetFragment> create(
            Provider<AssistLocationSetPresenter<AssistLocationSetContract.View2>> presenterProvider) {
        return new AssistLocationSetFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AssistLocationSetFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment.presenter")
    public static void injectPresenter(AssistLocationSetFragment instance,
                                       AssistLocationSetPresenter<AssistLocationSetContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
