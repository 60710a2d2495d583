/*
 * Contract for the disguise dialog: the presenter builds the icon choices and stores the chosen
 * disguise, and the view shows the choices and triggers the list refresh.
 */
package app.ui.main.setting.disguise.settings;

import android.content.Context;

import com.ixvirex.adocker.data.model.disguise.RecommendItemInfo;

import app.entity.AppInfoEntity;
import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The disguise dialog (a clone's icon and name) and its presenter.
 */
public interface DisguiseContract {

    interface DisguiseView extends MvpView {

        /**
         * The first item stands for the original icon, the last for the custom-image slot.
         */
        void showRecommendItems(List<RecommendItemInfo> recommendItems);

        /**
         * A disguise was stored: the clone list must be refreshed.
         */
        void postEvent();
    }

    interface Presenter<V extends DisguiseView> extends MvpPresenter<V> {

        /**
         * Attaches the view so loadRecommendItems can deliver its list; onDetach undoes it.
         */
        void onAttach(V view);

        void onDetach();

        void loadRecommendItems(Context context);

        /**
         * Stores the given entity; the view then gets postEvent once the write succeeds.
         */
        void updateDisguise(AppInfoEntity appInfo);
    }
}
