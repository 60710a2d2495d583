/*
 * Presenter for the personal center screen. It builds the menu rows on attach and otherwise
 * answers the view by reading flags from the user data manager. onAttach runs the base attach,
 * then initMenuItems builds the list and hands it to the view in one showMenuItems call. The
 * remaining methods are thin pass-throughs to the data manager or the view and keep no state of
 * their own.
 */
package app.mvp.personalcenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvirex.adocker.R;

import app.config.FeatureSwitches;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人中心MvpPresenter
 */
public class PersonalCenterPresenter<V extends PersonalCenterContract.View>
        extends BasePresenter<V>
        implements PersonalCenterContract.Presenter<V> {

    private static final String TAG = "PersonalCenterPresenter";

    @Inject
    public PersonalCenterPresenter(UserDataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds a new list on every call, so repeated attaches never accumulate rows. Five rows are
     * always added; the time-travel and red-envelope rows depend on feature switches, giving five
     * to seven rows. With both switches off, for example, the list is brand, camera, busy, voice
     * and traceless.
     */
    private void initMenuItems() {
        List<MenuItem> list = new ArrayList<MenuItem>();
        list.clear();
        list.add(new MenuItem(R.mipmap.pinpai_icon_goumai, R.string.brand_experience, 0));

        // 功能不可用时不添加到菜单项中
        if (FeatureSwitches.isVirtualLocationAllowed()) {
            list.add(new MenuItem(R.mipmap.shikong_icon_goumai, R.string.time_travel, 0));
        }
        // The only row built with type 1; every other row uses 0.
        list.add(new MenuItem(R.mipmap.icon_camera_disguise_vip, R.string.camera_disguise, 1));
        list.add(new MenuItem(R.mipmap.icon_weizhuang_vip, R.string.busy_in_disguise, 0));
        list.add(new MenuItem(R.mipmap.voice_icon_goumai, R.string.real_time_voice_change, 0));
        list.add(new MenuItem(R.mipmap.traceless_icon_goumai, R.string.traceless_install, 0));

        // 功能不可用时不添加到菜单项中
        if (FeatureSwitches.isRedPacketEnabled()) {
            list.add(new MenuItem(R.mipmap.hongbao_icon_goumai, R.string.red_envelope_assistant, 0));
        }

        getMvpView().showMenuItems(list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach on each attach, pushing the full menu to the view again.
        initMenuItems();
    }

    @Override
    public boolean shouldShowBackupNewIcon() {
        return getDataManager().isShowBackupNewCion();
    }

    @Override
    public void showMessage(String msg) {
        getMvpView().showMessage(msg);
    }

    @Override
    public void clearWelfareVip() {
        getDataManager().clearFirstLogin();
    }

    @Override
    public boolean hasWelfareVip() {
        // True only when both the first-login flag and the user's welfare free VIP flag hold;
        // clearWelfareVip clears the first-login side of this check.
        return getDataManager().isFirstLogin() && getUser().isWelfareFreeVip();
    }

    @Override
    public boolean shouldShowDarkModeNewIcon() {
        return getDataManager().isShowDarkModeNewCion();
    }

    /**
     * One row of the personal center menu.
     */
    public static class MenuItem implements MultiItemEntity {
        /**
         * Icon and title hold resource ids, a mipmap and a string, not the image or text itself.
         */
        public int icon;

        public int title;

        public int type;

        public MenuItem(int icon, int title, int type) {
            this.icon = icon;
            this.title = title;
            this.type = type;
        }

        public int getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        /**
         * Always 0 whatever type holds, so the adapter sees a single item type for every row.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
