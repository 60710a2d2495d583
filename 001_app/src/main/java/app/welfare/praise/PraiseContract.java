/*
 * Pairs a praise-screen view with a presenter. The presenter uploads an image file or fetches the
 * current image, and the view shows the image URL and a verification result.
 */
package app.welfare.praise;

import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.io.File;

public interface PraiseContract {

    interface View extends MvpView {

        void showVerityResult(PraiseActivity.VerityResult result);

        void showImage(String imageUrl);

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void uploadImage(File imgPath);

        void fetchPraiseImage();
    }
}
