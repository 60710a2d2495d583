package app.ui.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvirex.adocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<Object> clicks = new ArrayList<>();

    /** Built the way the screens build theirs: newBuilder, then build(), shown under a tag. */
    private View show(int negativeRes) {
        ConfirmDialog dialog = ConfirmDialog.newBuilder(activity, 0, android.R.string.dialog_alert_title,
                android.R.string.ok, (d, which) -> { clicks.add(d); clicks.add(which); },
                negativeRes, null).build();
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        clicks.add(dialog);
        return dialog.getView();
    }

    private void assertDismissed() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("confirm"));
    }

    @Test
    public void positiveButtonReachesItsListenerThenDismisses() {
        View view = show(android.R.string.cancel);
        assertEquals(View.GONE, view.findViewById(R.id.tv_dialog_title).getVisibility());
        view.findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals(3, clicks.size());
        assertSame(clicks.get(0), clicks.get(1));
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicks.get(2));
        assertDismissed();
    }

    @Test
    public void negativeButtonWithoutListenerOnlyDismisses() {
        TextView negative = show(android.R.string.cancel).findViewById(R.id.btn_dialog_negative);
        assertEquals(activity.getString(android.R.string.cancel), negative.getText().toString());
        negative.performClick();
        assertEquals(1, clicks.size());
        assertDismissed();
    }

    @Test
    public void zeroTextHidesTheButton() {
        assertEquals(View.GONE, show(0).findViewById(R.id.btn_dialog_negative).getVisibility());
    }
}
