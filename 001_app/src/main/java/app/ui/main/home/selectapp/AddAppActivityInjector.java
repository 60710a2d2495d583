/*
 * Field injection for the app list screen: ListAppActivity receives an AddAppPresenter from the
 * presenter factory package, typed to AddAppContract.AddAppView, written straight into its
 * presenter field.
 */
package app.ui.main.home.selectapp;

import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import app.presenter.factory.AddAppContract;
import app.presenter.factory.AddAppPresenter;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets ListAppActivity.presenter to the presenter the component built.
 */
public final class AddAppActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity.presenter")
    public static void injectPresenter(ListAppActivity instance,
                                       AddAppPresenter<AddAppContract.AddAppView> presenter) {
        instance.presenter = presenter;
    }
}
