package app.ui.main.setting.disguise.settings;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.disguise.RecommendItemInfo;

import app.config.RecommendConfigManager;
import app.data.UserDataManager;
import app.entity.AppInfoEntity;
import app.presenter.base.BasePresenter;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Offers the recommended disguises and stores the one chosen for a clone.
 */
public class DisguisePresenter<V extends DisguiseContract.DisguiseView> extends BasePresenter<V>
        implements DisguiseContract.Presenter<V> {

    @Inject
    public DisguisePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void onAttach(V view) {
        attachView(view);
    }

    @Override
    public void onDetach() {
        detachView();
    }

    /**
     * The original icon first (state -1), one item per name of the server's recommend list, and
     * the custom-image slot last. The dialog fills in the original icon and the slot's image.
     */
    @Override
    public void loadRecommendItems(Context context) {
        List<RecommendItemInfo> items = new ArrayList<>();
        RecommendItemInfo original = new RecommendItemInfo();
        original.setState(-1);
        items.add(original);
        for (String name : RecommendConfigManager.getRecommends()) {
            RecommendItemInfo item = new RecommendItemInfo();
            item.setLabel(name);
            item.setDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_disguise_recommend));
            items.add(item);
        }
        items.add(new RecommendItemInfo());
        if (isViewAttached()) {
            getMvpView().showRecommendItems(items);
        }
    }

    /**
     * Replaces the clone's stored row, then has the clone list refreshed.
     */
    @Override
    public void updateDisguise(AppInfoEntity appInfo) {
        getDisposables().add(getDataManager().insertAllAsync(appInfo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(ids -> {
                    if (isViewAttached()) {
                        getMvpView().postEvent();
                    }
                }, e -> Logger.error("ADocker", e)));
    }
}
