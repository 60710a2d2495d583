/*
 * Builds the guide pages. loadGuides picks a list of drawable ids depending on a feature switch,
 * creates one ImageView per id, keeps the views in guideViews and hands both the views and the ids
 * to the attached view. Data access and scheduling come from BasePresenter through the injected
 * constructor.
 */
package app.ui.guide;

import android.widget.ImageView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import app.config.FeatureSwitches;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuidePresenter<V extends GuideContract.GuideViewContract>
    extends BasePresenter<V> implements GuideContract.GuidePresenterContract<V> {
    private static final String TAG = "GuidePresenter";
    //图片数组
    private int[] guideResIds = {
        R.mipmap.guide_00,
        R.mipmap.guide_01,
        R.mipmap.guide_02,
        R.mipmap.guide_03,
    };
    public List<ImageView> guideViews;
    @Inject
    public GuidePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public void loadGuides() {
        int[] resIds;
        // With the switch on there are four pages; otherwise guide_01 is left out and three
        // remain.
        if (FeatureSwitches.isRedPacketEnabled()) {
            resIds = new int[] {
                    R.mipmap.guide_00,
                    R.mipmap.guide_01,
                    R.mipmap.guide_02,
                    R.mipmap.guide_03,
            };
        } else {
            //图片数组
            resIds = new int[] {
                    R.mipmap.guide_00,
                    R.mipmap.guide_02,
                    R.mipmap.guide_03,
            };
        }
        // The list is replaced on each call, so views from an earlier load are dropped rather than
        // appended to.
        guideViews = new ArrayList<>();

        for (int i = 0; i < resIds.length; i++){
            // Views are created with the application object as their context rather than an
            // activity.
            ImageView image = new ImageView(ADockerApp.getApp());
            image.setImageResource(resIds[i]);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            guideViews.add(image);
        }

        // Unlike handlePrivacyResponse in MainPresenter, nothing checks isViewAttached before the
        // view is reached.
        getMvpView().showGuides(guideViews, resIds);
    }
}
