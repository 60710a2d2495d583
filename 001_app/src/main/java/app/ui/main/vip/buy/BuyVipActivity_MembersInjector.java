package app.ui.main.vip.buy;

import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BuyVipActivity.presenter from the provider on each injectMembers call.
 */
public final class BuyVipActivity_MembersInjector implements MembersInjector<BuyVipActivity> {
    private final Provider<BuyVipContract.Presenter<BuyVipContract.View2>> presenterProvider;

    public BuyVipActivity_MembersInjector(
            Provider<BuyVipContract.Presenter<BuyVipContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuyVipActivity> create(
            Provider<BuyVipContract.Presenter<BuyVipContract.View2>> presenterProvider) {
        return new BuyVipActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BuyVipActivity instance) {
        injectMPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity.presenter")
    public static void injectMPresenter(BuyVipActivity instance,
                                        BuyVipContract.Presenter<BuyVipContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
