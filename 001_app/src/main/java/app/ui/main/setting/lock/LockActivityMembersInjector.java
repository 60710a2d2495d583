/*
 * Field injection for LockActivity: injectPresenter stores the presenter in the activity's
 * mPresenter field, and the activity must not use that field before this runs.
 */
package app.ui.main.setting.lock;

import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets LockActivity.mPresenter to the presenter the component built.
 */
public final class LockActivityMembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.LockActivity.mPresenter")
    public static void injectPresenter(LockActivity instance, LockPresenter<LockContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
