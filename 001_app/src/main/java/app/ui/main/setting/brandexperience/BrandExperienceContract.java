/*
 * Contract for the brand experience list: the presenter loads the clones with their brand and
 * applies a picked model; the view only displays the list.
 */
package app.ui.main.setting.brandexperience;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.brand.BrandItem;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The brand experience list (one row per clone, with its device model) and its presenter.
 */
public interface BrandExperienceContract {

    interface View extends MvpView {

        void showApps(List<VirtualAppInfo> apps);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * Works asynchronously; the list arrives later through showApps.
         */
        void loadApps();

        /**
         * Gives the clone the picked device model; false when it could not be stored.
         */
        boolean applyBrand(String packageName, int userId, BrandItem item);
    }
}
