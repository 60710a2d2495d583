/*
 * Dagger members injector that sets the more-settings activity's presenter field from a provider.
 * create wraps the provider, and injectMembers fetches one presenter per call and hands it to the
 * static setter. Other injection code can also call that setter directly.
 */
package app.mvp.personalcenter.moresetting;

import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreSettingActivityMembersInjector implements MembersInjector<MoreSettingActivity> {
    private final Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider;

    public MoreSettingActivityMembersInjector(
            Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MoreSettingActivity> create(
            Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider) {
        return new MoreSettingActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MoreSettingActivity instance) {
        // One provider.get per injection, so injecting twice may store a different presenter each
        // time, depending on the provider.
        injectMPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity.mPresenter")
    public static void injectMPresenter(
            MoreSettingActivity instance,
            MoreSettingContract.Presenter<MoreSettingContract.View> presenter) {
        instance.presenter = presenter;
    }
}
