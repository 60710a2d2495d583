package app.data;

import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.LbsRequest;
import com.ixvirex.adocker.data.network.model.LbsResponse;

import app.data.disguise.DisguiseInfo;
import app.entity.AppInfoEntity;
import app.favorite.FavoriteStore;
import network.api.ApiService;
import app.prefs.SettingsStore;

import io.reactivex.Single;

import java.util.List;

/**
 * One object serves network calls, stored settings and the favourite app store.
 */
public interface UserDataManager extends ApiService,SettingsStore,FavoriteStore{
    boolean isLoggedInToServer();

    void resetUser();

    void updateUser(User user);

    User getUser();

    void onUserChanged(Long newAccountId, String newRegion);

    boolean isLoggedIn();

    /**
     * Logs the user out, as resetUser does.
     */
    void clearUser();

    /**
     * Drops the VIP level to NO_VIP, in settings and in the current user.
     */
    void clearVipInfo();

    List<AppInfoEntity> getAllAppInfos();

    /**
     * The disguise stored for a clone, or null when it has none.
     */
    DisguiseInfo getDisguiseInfo(String packageName, int userId);

    Single<LbsResponse> requestLbs(LbsRequest request);

    /**
     * Whether the camera disguise entry still shows its "new" badge.
     */
    boolean isCameraDisguiseNew();

    boolean isDevelopModeEnabled();

    void setDevelopModeEnabled(boolean enabled);

    /**
     * Whether the user asked not to be reminded of the shortcut permission again.
     */
    boolean isShortcutNoRemind();

    void setShortcutNoRemind(boolean noRemind);

    /**
     * Whether the home list last loaded with apps in it.
     */
    boolean isLoaded();

    void setEmptyState(boolean isEmpty);

    /**
     * The codes are read back from settings as ints, so renumbering them changes the meaning of
     * saved values.
     */
    enum LoginMode {
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_SERVER(1);

        private final int type;

        LoginMode(int type) {
            this.type = type;
        }

        /**
         * Any value other than 1 reads as logged out, including unknown codes such as 5.
         */
        public static LoginMode intToMode(int value) {
            if (value == LOGGED_IN_MODE_SERVER.getType()) {
                return LOGGED_IN_MODE_SERVER;
            }
            return LOGGED_IN_MODE_LOGGED_OUT;
        }

        public int getType() {
            return type;
        }
    }


    enum VipLevel {
        NO_VIP(0),
        COMMON_VIP(1),
        PERMANENT_VIP(2),
        SUPREME_VIP(3);

        VipLevel(int i) {
            this.type = i;
        }

        /**
         * Unknown codes, such as 4 or -1, fall back to NO_VIP.
         */
        public static VipLevel intToMode(int value) {
            if (value == NO_VIP.getType()) {
                return NO_VIP;
            } else if (value == COMMON_VIP.getType()) {
                return COMMON_VIP;
            } else if (value == PERMANENT_VIP.getType()) {
                return PERMANENT_VIP;
            } else if (value == SUPREME_VIP.getType()) {
                return SUPREME_VIP;
            } else {
                return NO_VIP;
            }
        }

        private final int type;


        public int getType() {
            return type;
        }
    }


    /**
     * 距上次登录超过5分钟且已登录服务器
     */
    boolean isSessionStale();

    /**
     * 应用首次登录
     */
    @Override
    boolean isFirstLogin();

    @Override
    long getSaveLoginTime();

    /**获取app 领取页面接口名称*/
    @Override
    String getMarketLastInterfaceName();

    /**是否显示领取福利弹框*/
    @Override
    boolean isShowWelfareDialog();

    /**是否显示引导页*/
    @Override
    boolean isShowGuidePage();

    /**app 领取页面接口名称*/
    @Override
    void setMarketLastInterfaceName(String marketLastInterfaceName);
    enum ViewStyle {
        GRID(0),
        LIST(1);
        ViewStyle(int style) {
            this.style = style;
        }

        public final int style;

        public int getStyle() {
            return style;
        }

        /**
         * Only 1 maps to LIST; every other value, including unknown ones, gives GRID.
         */
        public static ViewStyle intToStyle(int value) {
            if (value == LIST.getStyle()) {
                return LIST;
            }
            return GRID;
        }
    }
}
