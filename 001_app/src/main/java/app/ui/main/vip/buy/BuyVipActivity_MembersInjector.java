/*
 * Copies the presenter that the dependency graph built into the activity's presenter field, so the
 * graph must call injectMPresenter before the activity first uses its presenter.
 */
package app.ui.main.vip.buy;

import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets BuyVipActivity.presenter to the presenter the component built.
 */
public final class BuyVipActivity_MembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity.presenter")
    public static void injectMPresenter(BuyVipActivity instance,
                                        BuyVipContract.Presenter<BuyVipContract.View> presenter) {
        instance.presenter = presenter;
    }
}
