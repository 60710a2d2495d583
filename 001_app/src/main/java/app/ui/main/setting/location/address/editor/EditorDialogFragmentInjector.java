package app.ui.main.setting.location.address.editor;

import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets EditorDialogFragment.mPresenter from the provider on each injectMembers call.
 */
public final class EditorDialogFragmentInjector implements MembersInjector<EditorDialogFragment> {
    private final Provider<EditorPresenter<EditorContract.View2>> presenterProvider;

    public EditorDialogFragmentInjector(Provider<EditorPresenter<EditorContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditorDialogFragment> create(Provider<EditorPresenter<EditorContract.View2>> presenterProvider) {
        return new EditorDialogFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditorDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The component hands the presenter in as Object, so it is cast here.
     */
    @SuppressWarnings("unchecked")
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment.mPresenter")
    public static void injectPresenter(EditorDialogFragment instance, Object presenter) {
        instance.mPresenter = (EditorPresenter<EditorContract.View2>) presenter;
    }
}
