/*
 * Loads the installed clones with InstalledAppLoader. In the loader's done callback it reads each
 * clone's brand state and, for clones using a virtual brand, matches the clone's virtual build
 * info to a BrandItem from the shared repository. A progress dialog is shown before the load and
 * dismissed on either outcome if the view is still attached. Applying a brand is passed straight
 * to BrandExperienceUtils.
 */
package app.ui.main.setting.brandexperience;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.brand.BrandItem;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.shared.core.ui.main.setting.brand.BrandExperienceUtils;
import app.shared.core.util.BrandRepository;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;
import app.virtual.settings.VirtualBuildInfoProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the clones with the device model each one shows.
 */
public class BrandExperiencePresenter<V extends BrandExperienceContract.View> extends BasePresenter<V>
        implements BrandExperienceContract.Presenter<V> {

    @Inject
    public BrandExperiencePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                    CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadApps() {
        // getMvpView() is used without a check, so a view must be attached when loading starts.
        getMvpView().showProgressDialog();
        new InstalledAppLoader(ADockerApp.getApp()).load()
                .done(this::onAppsLoaded)
                .fail(e -> {
                    Logger.error("ADocker", e);
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                    }
                });
    }

    private void onAppsLoaded(List<VirtualAppInfo> apps) {
        // If the screen closed during the load, the list is neither enriched nor shown.
        if (!isViewAttached()) {
            return;
        }
        for (VirtualAppInfo app : apps) {
            app.loadBrand();
            // Only virtual-brand clones get a looked-up BrandItem, keyed by the build info stored
            // for this package and user id.
            if (app.isVirtualBrand()) {
                app.setBrandItem(BrandRepository.getInstance().findBrandItem(VirtualBuildInfoProvider
                        .getInstance().getBuildInfo(app.getPackageName(), app.getUserId())));
            }
        }
        getMvpView().dismissProgress();
        getMvpView().showApps(apps);
    }

    @Override
    public boolean applyBrand(String packageName, int userId, BrandItem item) {
        // The utility takes userId before packageName, the reverse of this method's order.
        return BrandExperienceUtils.applyBrand(ADockerApp.getApp(), userId, packageName, item);
    }
}
