/*
 * Static helper that focuses an edit field and asks the input method service to show the keyboard
 * for it.
 */
package app.internal.core.util.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public static void showSoftInput(EditText editText, Context context) {
        // Focus comes first, since the input method shows the keyboard for the focused view.
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service cannot be obtained, no keyboard is requested.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
