package app.ui.main.setting.brandexperience;

import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BrandExperienceActivity.mPresenter from the provider on each injectMembers call.
 */
public final class BrandExperienceActivityInjector implements MembersInjector<BrandExperienceActivity> {
    private final Provider<BrandExperiencePresenter<BrandExperienceContract.View2>> presenterProvider;

    public BrandExperienceActivityInjector(Provider<BrandExperiencePresenter<BrandExperienceContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BrandExperienceActivity> create(Provider<BrandExperiencePresenter<BrandExperienceContract.View2>> presenterProvider) {
        return new BrandExperienceActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BrandExperienceActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity.mPresenter")
    public static void injectPresenter(BrandExperienceActivity instance, BrandExperiencePresenter<BrandExperienceContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
