/*
 * Checks User's membership rules on objects built from a JSON UserInfo with a token and phone and
 * then given a VipLevel plus start and end times in milliseconds. A separate test wires a real
 * AppDataManager, stores a user built from a parsed LoginResponse, signs out with resetUser, and
 * checks that login state, token and membership are cleared both in the manager and in its headers
 * while the phone number is kept.
 */
package com.ixvirex.adocker.data.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirex.adocker.data.network.model.LoginResponse;

import app.config.AppConstants;
import app.data.AppDataManager;
import app.data.UserDataManager.VipLevel;
import app.favorite.SqliteFavoriteStore;
import app.prefs.SharedPrefsSettings;
import network.api.HttpApiService;
import network.api.RequestHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The membership rules of the signed-in user, and signing in and out through the data manager. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * One hour in milliseconds; the long literal keeps the multiplication in long arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * setVipMode and the two time setters overwrite whatever the JSON gave, so each test fixes the
     * membership explicitly.
     */
    private static User signedIn(VipLevel level, long start, long end) {
        User user = new User(new Gson().fromJson("{\"token\":\"t\",\"phone\":\"13800000000\"}",
                LoginResponse.UserInfo.class));
        user.setVipMode(level);
        user.setVipStartTime(start);
        user.setVipEndTime(end);
        return user;
    }

    @Test
    public void signingOutDropsTheSessionAndMembershipButKeepsThePhone() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsSettings settings = new SharedPrefsSettings(context, AppConstants.PREFS_NAME);
        AppDataManager dataManager = new AppDataManager(context, new SqliteFavoriteStore(context),
                settings, new HttpApiService(settings, new RequestHeaders()));
        LoginResponse response = new Gson().fromJson("{\"status\":200,\"data\":{\"token\":\"t1\","
                + "\"phone\":\"13800000000\",\"vip_mode\":2}}", LoginResponse.class);

        // The response carries vip_mode 2 and no start or end times, and isVip still holds for the
        // stored user.
        dataManager.updateUser(new User(response.getUser()));
        assertTrue(dataManager.getUser().isVip());

        dataManager.resetUser();
        assertFalse(dataManager.isLoggedInToServer());
        assertNull(dataManager.getAccessToken());
        // The token is cleared both in the manager and in the request headers it hands out, so
        // requests made after sign-out carry none.
        assertNull(dataManager.getHeaders().getAccessToken());
        assertFalse(dataManager.getUser().isVip());
        assertEquals("13800000000", dataManager.getUser().getPhoneNum());
    }

    @Test
    public void aTimedMembershipCountsUntilItsEndAndThenHasExpired() {
        long now = System.currentTimeMillis();
        User current = signedIn(VipLevel.COMMON_VIP, now - HOUR, now + 2 * HOUR);
        assertTrue(current.isVip());
        // The end lies two hours ahead, and that remainder counts as one day, so a partly used day
        // still shows as a day left.
        assertEquals(1, current.getVipSurplusDays());

        User ended = signedIn(VipLevel.COMMON_VIP, now - 2 * HOUR, now - HOUR);
        // The span both started and ended in the past, so expireVip is true while noVipForever is
        // false: the user was a member once.
        assertTrue(ended.expireVip());
        assertFalse(ended.isVip());
        assertFalse(ended.noVipForever());
    }

    @Test
    public void withoutAnyMembershipSpanTheUserNeverWasAMember() {
        // NO_VIP with zero start and end means no span at all, which is the case noVipForever
        // reports.
        User user = signedIn(VipLevel.NO_VIP, 0, 0);
        assertTrue(user.noVipForever());
        assertFalse(user.expireVip());
        assertFalse(user.isVip());
    }

    @Test
    public void aLifetimeLevelNeedsNoEndTime() {
        // SUPREME_VIP counts as membership even with zero start and end times, and the zero end is
        // not taken as expired.
        User user = signedIn(VipLevel.SUPREME_VIP, 0, 0);
        assertTrue(user.isVip());
        assertFalse(user.noVipForever());
        assertFalse(user.expireVip());
    }
}
