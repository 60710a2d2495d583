/*
 * Field injection for VoiceActivity: injectPresenter stores the presenter in the activity's
 * mPresenter field, which the activity needs before it loads or edits the voice-change list.
 */
package app.ui.main.setting.voice;

import com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets VoiceActivity.mPresenter to the presenter the component built.
 */
public final class VoiceActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity.mPresenter")
    public static void injectPresenter(VoiceActivity instance, VoicePresenter<VoiceContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
