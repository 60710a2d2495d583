/*
 * Drives the praise screen's two network calls, the image fetch and the image upload. Each runs on
 * the io scheduler, is handled on the ui scheduler, and has its subscription added to the shared
 * disposables. Attaching starts a fetch at once. Every handler first checks that the view is still
 * attached, then clears the progress dialog and maps the outcome to a VerityResult on the view. A
 * successful upload also calls autoLogin(true).
 */
package app.welfare.praise;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.common.Response;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class PraisePresenter<V extends PraiseContract.View> extends BasePresenter<V> implements PraiseContract.Presenter<V> {

    @Inject
    public PraisePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * On success, the verification flag picks success or failure, and the image URL is shown
     * either way. On an unsuccessful reply, failure is shown only when noImage() is false, so a
     * reply with no image leaves the shown result as it was.
     */
    private void handleImageResponse(GetPraiseImageResponse imageResponse) throws Exception{

        if(!isViewAttached()){
            return;
        }

        getMvpView().dismissProgress();

        if(imageResponse.isSuccess()){
            if(imageResponse.isVeritySuccess()){
                getMvpView().showVerityResult(PraiseActivity.VerityResult.VeritySucess);
            }else{
                getMvpView().showVerityResult(PraiseActivity.VerityResult.VeriyFail);
            }
            getMvpView().showImage(imageResponse.getImageUrl());
        }else{
            if(!imageResponse.noImage()){
                getMvpView().showVerityResult(PraiseActivity.VerityResult.VeriyFail);
            }
        }
    }

    /**
     * A failed fetch only clears the progress dialog and shows no verification result.
     */
    private void handleImageError(Throwable throwable)throws Exception{
        if(!isViewAttached()){
            return;
        }
        getMvpView().dismissProgress();
    }

    private void handleVerifyResponse(Response response) throws Exception{
        // Timber.tag applies only to the next log call, so it must stay directly before Timber.d.
        Timber.tag("Network");
        Timber.d(response.toString());

        if(!isViewAttached()){
            return;
        }

        getMvpView().dismissProgress();
        if(response.isSuccess()){
            autoLogin(true);
            getMvpView().showVerityResult(PraiseActivity.VerityResult.VeritySucess);
        }else{
            getMvpView().showVerityResult(PraiseActivity.VerityResult.VeriyFail);
        }
    }

    private void handleVerifyError(Throwable throwable)throws Exception{
        if(!isViewAttached()){
            return;
        }
        getMvpView().dismissProgress();
        getMvpView().showVerityResult(PraiseActivity.VerityResult.VeriyFail);
    }

    @Override
    public void onAttach(Context context) {
        // Each attach starts a fresh fetch with its own progress dialog.
        fetchPraiseImage();
    }

    @Override
    public void uploadImage(File imgPath) {
        getMvpView().showProgressDialog();
        // The view shows the in-progress Verity state until the response or error handler replaces
        // it with success or failure.
        getMvpView().showVerityResult(PraiseActivity.VerityResult.Verity);

        getDisposables().add(getDataManager().uploadImage(imgPath)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleVerifyResponse(response),
                        throwable -> handleVerifyError(throwable))
        );
    }

    @Override
    public void fetchPraiseImage() {
        getMvpView().showProgressDialog();
        getDisposables().add(getDataManager().getPraiseImages()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(imageResponse->handleImageResponse(imageResponse),
                        throwable -> handleImageError(throwable))
        );

    }

}
