/*
 * Field injection for EditorDialogFragment. The presenter arrives as Object and is cast to
 * EditorPresenter with the View type, then stored in the fragment's mPresenter field.
 */
package app.ui.main.setting.location.address.editor;

import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets EditorDialogFragment.mPresenter to the presenter the component built.
 */
public final class EditorDialogFragmentInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment.mPresenter")
    public static void injectPresenter(EditorDialogFragment instance, Object presenter) {
        instance.mPresenter = (EditorPresenter<EditorContract.View>) presenter;
    }
}
