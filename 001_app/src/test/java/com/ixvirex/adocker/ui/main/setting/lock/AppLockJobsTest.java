/*
 * Drives the app-lock screens under Robolectric against a stub server that setUp starts and
 * tearDown stops around every test. Each test builds the activity that an earlier screen started,
 * with build first checking that the captured intent names that class. Patterns are entered with
 * draw, which feeds touch strokes to the lock grid. The saved pattern, the per-clone lock flag and
 * the security answer are read back through LockPatternChecker and AppSettingsManager rather than
 * from the screens. Several tests rely on state that one screen writes and a later one reads, such
 * as the saved pattern or the chosen security question.
 */
package com.ixvirex.adocker.ui.main.setting.lock;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.ui.lock.LockPatternChecker;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import stubs.server.AppServer;

/** The app lock jobs: choose and confirm the pattern, the per-clone double lock, lock settings, security question. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {

    /**
     * Package name of the host app that the double-lock test installs and clones as user 1.
     */
    private static final String PKG = "com.example.chat";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails at once if the captured intent targets a different activity than the one about to be
     * built. It then runs the full create-start-resume setup, so the views exist for clicks.
     */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the cells (0..8, row by row) on the screen's pattern grid in one stroke. */
    public static void draw(Activity activity, Integer... cells) {
        View grid = activity.findViewById(R.id.lock_pattern_view);
        // The grid is split into a 3x3 of equal cells; size is one cell's width, used for both
        // axes, so the grid is treated as square.
        float size = grid.getWidth() / 3f;
        int action = MotionEvent.ACTION_DOWN;
        // Runs one step past the last cell: steps 0..n-1 send DOWN then MOVE events, and the extra
        // step n sends UP at the last cell again, which is why the index is clamped. For draw(0,
        // 1, 2, 5) on a 300-pixel grid, size is 100 and cell 5 lands at column 2, row 1, so at x
        // 250, y 150. At least one cell is needed; with none, the clamped index is -1.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == cells.length ? MotionEvent.ACTION_UP : action,
                    (cell % 3 + 0.5f) * size, (cell / 3 + 0.5f) * size, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // Runs the tasks that the touch handling left on the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the Me tab and taps its app-lock entry. The screen this starts depends on whether a
     * pattern is already saved, so callers read the started intent themselves.
     */
    private static MainActivity openAppLockFromMe() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets pending startup work run before the tab is clicked.
        idle(50);
        main.findViewById(R.id.btn_nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_app_lock).performClick();
        return main;
    }

    /** Me tab without a pattern: the drawn pattern is stored, the result is OK and the lock settings open. */
    @Test
    public void drawnPatternIsStoredAndReturnsOk() throws Exception {
        MainActivity main = openAppLockFromMe();
        // With no saved pattern, the entry starts the chooser for a result, so the request is
        // taken from the for-result queue.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChooseLockPatternActivity choose = build(ChooseLockPatternActivity.class, request.intent);
        draw(choose, 0, 1, 2, 5);

        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Reads the stored pattern back through the checker, which shows the drawn cells were
        // saved in the same order.
        assertTrue(LockPatternChecker.checkPattern(Arrays.asList(0, 1, 2, 5)));
        // Feeds the chooser's OK back to the main screen by hand, because Robolectric does not
        // route results between separately built activities; only then does the main screen open
        // the lock settings.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(LockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Me tab with a pattern: a wrong one shows the message, the right one returns OK and opens the lock settings. */
    @Test
    public void confirmRightAndWrongPattern() throws Exception {
        // With a saved pattern, the entry starts the confirm screen with a plain start rather than
        // for a result.
        LockPatternChecker.savePattern(Arrays.asList(4, 3, 6));
        MainActivity main = openAppLockFromMe();
        ConfirmLockPatternActivity confirm = build(ConfirmLockPatternActivity.class,
                shadowOf(main).getNextStartedActivity());

        // Shares the first two cells with the saved 4, 3, 6 but ends on 0, so it must be rejected
        // and the screen must stay open.
        draw(confirm, 4, 3, 0);
        assertFalse(confirm.isFinishing());
        assertEquals(confirm.getString(R.string.lock_pattern_wrong),
                ((TextView) confirm.findViewById(R.id.tv_lock_hint)).getText().toString());

        // The same screen accepts a second attempt; the right pattern finishes it, and the confirm
        // screen itself starts the lock settings.
        draw(confirm, 4, 3, 6);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(LockActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /** Per-clone hub: the double lock goes on after choosing a pattern (result 5), off after confirming it (result 3). */
    @Test
    public void doubleLockOnAfterChooseOffAfterConfirm() throws Exception {
        // Installs the host package on the device stub, then clones it into virtual user 1, the
        // user id also passed to the hub and to isLocked.
        installHost(PKG, null, "/data/app/chat/base.apk");
        VirtualAppManager.get().installPackageAsUser(1, PKG, false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SeparationSettingActivity.start(home, 1, PKG);
        SeparationSettingActivity hub = build(SeparationSettingActivity.class, shadowOf(home).getNextStartedActivity());
        idle(50);

        // With the lock off, the switch starts the chooser under the hub's enable request code.
        hub.findViewById(R.id.stv_double_lock).performClick();
        IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(SeparationSettingActivity.REQUEST_CODE_ENABLE_LOCK, request.requestCode);
        ChooseLockPatternActivity choose = build(ChooseLockPatternActivity.class, request.intent);
        draw(choose, 2, 4, 6);
        // Passes the chooser's own result code through, so the lock turns on only if the drawn
        // pattern was accepted.
        shadowOf(hub).receiveResult(request.intent, shadowOf(choose).getResultCode(), null);
        idle(50);
        assertTrue(AppSettingsManager.getInstance().isLocked(PKG, 1));

        // With the lock on, the same switch now starts the confirm screen, under the literal
        // request code 3.
        hub.findViewById(R.id.stv_double_lock).performClick();
        idle(50);
        request = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        ConfirmLockPatternActivity confirm = build(ConfirmLockPatternActivity.class, request.intent);
        // Draws the pattern chosen above; the confirm screen's OK result is what clears the
        // clone's lock flag.
        draw(confirm, 2, 4, 6);
        shadowOf(hub).receiveResult(request.intent, shadowOf(confirm).getResultCode(), null);
        idle(50);
        assertFalse(AppSettingsManager.getInstance().isLocked(PKG, 1));
    }

    /** Auto-lock and its time, set in the lock settings, are still there when the screen opens again. */
    @Test
    public void lockSettingSurvivesReopening() {
        // Built with a controller rather than build so the first instance can be paused, stopped
        // and destroyed, which shows the values come back from storage and not from the live
        // screen.
        ActivityController<LockActivity> first = Robolectric.buildActivity(LockActivity.class,
                LockActivity.newIntent(ADockerApp.getApp())).setup();
        LockActivity lock = first.get();
        // Turns auto-lock on, then opens the time picker dialog.
        lock.findViewById(R.id.sw_lock_auto).performClick();
        lock.findViewById(R.id.tv_lock_auto_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 2; the expected text below shows that this entry is 5 minutes.
        dialog.getListView().performItemClick(null, 2, 2);
        first.pause().stop().destroy();

        LockActivity again = build(LockActivity.class, LockActivity.newIntent(ADockerApp.getApp()));
        assertTrue(((Checkable) again.findViewById(R.id.sw_lock_auto)).isChecked());
        // The time row reads back as the auto-lock template filled with the minutes string for 5.
        assertEquals(again.getString(R.string.lock_auto_time, again.getString(R.string.lock_auto_time_minutes, 5)),
                ((TextView) again.findViewById(R.id.tv_lock_auto_time)).getText().toString());
    }

    /** A forgotten pattern: a wrong answer is refused, the right one leads to setting a new pattern. */
    @Test
    public void rightSecurityAnswerLetsNewPatternBeSet() {
        // A pattern already exists, so the forget flow below has one to replace.
        LockPatternChecker.savePattern(Arrays.asList(0, 4, 8));
        LockActivity lock = build(LockActivity.class, LockActivity.newIntent(ADockerApp.getApp()));
        lock.findViewById(R.id.tv_lock_security).performClick();
        // Saves the question at spinner position 1 with the answer "Paris"; saving finishes the
        // screen.
        PasswordSecurityActivity set = build(PasswordSecurityActivity.class, shadowOf(lock).getNextStartedActivity());
        ((Spinner) set.findViewById(R.id.sp_security_question)).setSelection(1);
        ((EditText) set.findViewById(R.id.et_security_answer)).setText("Paris");
        set.findViewById(R.id.btn_security_ok).performClick();
        assertTrue(set.isFinishing());

        // The confirm screen is started directly in its verify mode rather than through the Me
        // tab.
        ConfirmLockPatternActivity confirm = build(ConfirmLockPatternActivity.class,
                ConfirmLockPatternActivity.newIntent(ADockerApp.getApp(), "dst_verify_pwd"));
        confirm.findViewById(R.id.tv_forget_pattern).performClick();
        PasswordSecurityActivity forget = build(PasswordSecurityActivity.class, shadowOf(confirm).getNextStartedActivity());
        // The forget flow must preload the saved question, so the selected items match.
        assertEquals(((Spinner) set.findViewById(R.id.sp_security_question)).getSelectedItem(),
                ((Spinner) forget.findViewById(R.id.sp_security_question)).getSelectedItem());
        EditText answer = forget.findViewById(R.id.et_security_answer);
        answer.setText("London");
        forget.findViewById(R.id.btn_security_ok).performClick();
        // A wrong answer starts nothing, and the screen stays open for another try.
        assertNull(shadowOf(forget).getNextStartedActivity());
        answer.setText("Paris");
        forget.findViewById(R.id.btn_security_ok).performClick();

        // The right answer starts the chooser; the asserts below show the drawing replaces the old
        // pattern rather than adding a second one.
        ChooseLockPatternActivity choose = build(ChooseLockPatternActivity.class, shadowOf(forget).getNextStartedActivity());
        draw(choose, 1, 4, 7);
        assertTrue(LockPatternChecker.checkPattern(Arrays.asList(1, 4, 7)));
        assertFalse(LockPatternChecker.checkPattern(Arrays.asList(0, 4, 8)));
    }
}
