package app.ui.cameradisguise.camera.di;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * This specifies the contract between the View and the Presenter.
 */
public interface CameraContract {
  /**
   * Neither interface adds anything to MvpView or MvpPresenter.
   */
  interface View extends MvpView {

  }

  interface Presenter<V extends View> extends MvpPresenter<V> {

  }
}
