/*
 * Field injection for the brand experience screen: the component passes the presenter it built,
 * and it is stored in the activity's field named mPresenter.
 */
package app.ui.main.setting.brandexperience;

import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets BrandExperienceActivity.mPresenter to the presenter the component built.
 */
public final class BrandExperienceActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity.mPresenter")
    public static void injectPresenter(BrandExperienceActivity instance, BrandExperiencePresenter<BrandExperienceContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
