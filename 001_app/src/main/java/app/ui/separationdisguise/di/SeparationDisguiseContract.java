package app.ui.separationdisguise.di;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * This specifies the contract between the View and the Presenter.
 */
public interface SeparationDisguiseContract {
  interface View extends MvpView {

    void showVirtualApps(List<VirtualAppInfo> appInfos);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {

    /**
     * Starts loading the app list. Results arrive through View.showVirtualApps.
     */
    void loadApps();
  }
}
