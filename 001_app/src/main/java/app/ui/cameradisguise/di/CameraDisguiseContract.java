package app.ui.cameradisguise.di;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * This specifies the contract between the View and the Presenter.
 */
public interface CameraDisguiseContract {
  /**
   * The view receives the app list that the presenter loads through showVirtualApps.
   */
  interface View extends MvpView {

    void showVirtualApps(List<VirtualAppInfo> appInfos);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {

  }
}
