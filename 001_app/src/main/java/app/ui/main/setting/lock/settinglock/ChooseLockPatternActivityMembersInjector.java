package app.ui.main.setting.lock.settinglock;

import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets ChooseLockPatternActivity.mPresenter from the provider on each injectMembers call.
 */
public final class ChooseLockPatternActivityMembersInjector implements MembersInjector<ChooseLockPatternActivity> {
    private final Provider<ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View2>> presenterProvider;

    public ChooseLockPatternActivityMembersInjector(Provider<ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChooseLockPatternActivity> create(Provider<ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View2>> presenterProvider) {
        return new ChooseLockPatternActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChooseLockPatternActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity.mPresenter")
    public static void injectPresenter(ChooseLockPatternActivity instance, ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
