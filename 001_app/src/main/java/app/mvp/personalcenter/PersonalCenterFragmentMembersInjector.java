package app.mvp.personalcenter;

import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the fragment's presenter field. A fresh presenter is requested from the provider on
 * every injectMembers call, not once per injector.
 */
public final class PersonalCenterFragmentMembersInjector implements MembersInjector<PersonalCenterFragment> {
    private final Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider;

    public PersonalCenterFragmentMembersInjector(
            Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalCenterFragment> create(
            Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider) {
        return new PersonalCenterFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalCenterFragment instance) {
        injectMPresenter(instance, presenterProvider.get());
    }

    /**
     * The signature string must name the exact field this method writes, so moving or renaming
     * presenter means updating it as well.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.my.PersonalCenterFragment.presenter")
    public static void injectMPresenter(
            PersonalCenterFragment instance,
            PersonalCenterPresenter<PersonalCenterContract.View> presenter) {
        instance.presenter = presenter;
    }
}
