package app.ui.main.setting.voice;

import com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets VoiceActivity.mPresenter from the provider on each injectMembers call.
 */
public final class VoiceActivityInjector implements MembersInjector<VoiceActivity> {
    private final Provider<VoicePresenter<VoiceContract.View2>> presenterProvider;

    public VoiceActivityInjector(Provider<VoicePresenter<VoiceContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VoiceActivity> create(Provider<VoicePresenter<VoiceContract.View2>> presenterProvider) {
        return new VoiceActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VoiceActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity.mPresenter")
    public static void injectPresenter(VoiceActivity instance, VoicePresenter<VoiceContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
