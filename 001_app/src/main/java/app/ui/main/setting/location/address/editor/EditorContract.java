/*
 * Ties the place editor to its presenter. onAddressSaved receives the renamed copy rather than the
 * address passed in, and onAddressDeleted receives the address that was removed.
 */
package app.ui.main.setting.location.address.editor;

import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The dialog that names or deletes a kept place, and its presenter.
 */
public interface EditorContract {

    interface View extends MvpView {

        void onAddressSaved(AddressInfo address);

        void onAddressDeleted(AddressInfo address);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void saveName(AddressInfo address, String name);

        void deleteAddress(AddressInfo address);
    }
}
