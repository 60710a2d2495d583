/*
 * Dagger injects a RedPacketAcitivity by taking one presenter from the stored provider and writing
 * it into the activity's mPresenter field. create wraps a provider, and injectMembers fetches the
 * presenter and delegates the write to the static helper.
 */
package app.setting.redpacket;

import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RedPacketActivity_MembersInjector implements MembersInjector<RedPacketAcitivity> {
    private final Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> presenterProvider;

    public RedPacketActivity_MembersInjector(Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<RedPacketAcitivity> create(Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> provider) {
        return new RedPacketActivity_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity.mPresenter")
    public static void injectMPresenter(RedPacketAcitivity redPacketAcitivity, RedPacketPresenter<RedPacketContract.RedPacketView> redPacketPresenter) {
        // A direct write from another package, so mPresenter must stay public on the activity.
        redPacketAcitivity.mPresenter = redPacketPresenter;
    }

    @Override
    public void injectMembers(RedPacketAcitivity redPacketAcitivity) {
        // One provider call per injection; nothing is cached here.
        injectMPresenter(redPacketAcitivity, this.presenterProvider.get());
    }
}
