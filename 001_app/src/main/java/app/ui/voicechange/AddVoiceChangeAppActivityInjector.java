/*
 * Dagger members injector that sets the activity's presenter field. injectMembers pulls a
 * presenter from the provider on each call and hands it to injectPresenter, which assigns it
 * directly. The static create and injectPresenter let a generated component build the injector or
 * set the field without holding an injector instance.
 */
package app.ui.voicechange;

import com.ixvirex.adocker.ui.main.setting.voice.settings.AddVoiceChangeAppActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddVoiceChangeAppActivityInjector implements MembersInjector<AddVoiceChangeAppActivity> {
  private final Provider<AddVoiceChangeAppPresenter<VoiceChangeAppContact.View>> presenterProvider;

  public AddVoiceChangeAppActivityInjector(
      Provider<AddVoiceChangeAppPresenter<VoiceChangeAppContact.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddVoiceChangeAppActivity> create(
      Provider<AddVoiceChangeAppPresenter<VoiceChangeAppContact.View>> presenterProvider) {
    return new AddVoiceChangeAppActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddVoiceChangeAppActivity instance) {
    // This must run before the activity touches mPresenter, because this is where the field gets
    // its value.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.voice.settings.AddVoiceChangeAppActivity.mPresenter")
  public static void injectPresenter(
      AddVoiceChangeAppActivity instance,
      AddVoiceChangeAppPresenter<VoiceChangeAppContact.View> presenter) {
    instance.mPresenter = presenter;
  }
}
