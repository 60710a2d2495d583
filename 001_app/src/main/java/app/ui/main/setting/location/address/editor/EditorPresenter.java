/*
 * Presenter for the place editor dialog. Both edits go through the LocationHistoryManager
 * singleton and then report back to the view synchronously on the caller's thread, so the view
 * hears of each change only after it is made.
 */
package app.ui.main.setting.location.address.editor;

import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.core.common.ui.main.setting.location.history.LocationHistoryManager;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditorPresenter<V extends EditorContract.View> extends BasePresenter<V>
        implements EditorContract.Presenter<V> {

    @Inject
    public EditorPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                           CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    /**
     * The place is kept again under its coordinates with the new name.
     */
    @Override
    public void saveName(AddressInfo address, String name) {
        // Builds a fresh AddressInfo rather than changing the one passed in, and keeps its address
        // text and coordinates. For example, renaming a place at 31.2, 121.5 to "Office" gives a
        // new object that still holds 31.2, 121.5.
        AddressInfo named = new AddressInfo(name, address.getAddress(), address.getLatitude(),
                address.getLongitude());
        LocationHistoryManager.get().addAddress(named);
        getMvpView().onAddressSaved(named);
    }

    @Override
    public void deleteAddress(AddressInfo address) {
        // Only the latitude and longitude choose the place to remove; the name and the address
        // text play no part.
        LocationHistoryManager.get().removeAddress(address.getLatitude(), address.getLongitude());
        getMvpView().onAddressDeleted(address);
    }
}
