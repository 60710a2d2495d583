/*
 * Holds the privacy and purchase agreement versions, which start at 1 and are overwritten from a
 * server list matched by entry title.
 */
package app.config;

import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;

import java.util.List;

import static app.config.AppConstants.BUY;
import static app.config.AppConstants.PRIVACY;

/**
 * {@linkplain PrivacyVersions} 隐私协议版本管理
 */
public class PrivacyVersions {

    //隐私协议版本
    private static int privacyVersion = 1;

    //购买协议版本
    private static int buyVersion = 1;

    public static int getPrivacyVersion() {
        return privacyVersion;
    }

    public static int getBuyVersion() {
        return buyVersion;
    }

    /**
     * The list must not be null, since the loop dereferences it. Titles other than "privacy" and
     * "buy" are skipped, and when a title repeats the last entry wins.
     */
    public static void updateVersions(List<PrivacyVersionResponse.DataBean> versions) {
        for (PrivacyVersionResponse.DataBean data : versions) {
            String type = data.getTitle();
            int version = data.getVersion();
            if (PRIVACY.equals(type)) {
                privacyVersion = version;
            } else if (BUY.equals(type)) {
                buyVersion = version;
            }
        }
    }
}
