/*
 * Ties the address list screen to its presenter. The view asks for loadAddresses, and the
 * presenter answers by calling showAddresses with every kept place.
 */
package app.ui.main.setting.location.address;

import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The address book (the places kept from time travel) and its presenter.
 */
public interface LocationAddressContract {

    interface View extends MvpView {

        void showAddresses(List<AddressInfo> addresses);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void loadAddresses();
    }
}
