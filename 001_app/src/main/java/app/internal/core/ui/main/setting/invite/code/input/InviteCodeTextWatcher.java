/*
 * Limits an invite code field to a fixed number of characters and tells a listener whether exactly
 * that many are present. All the work happens in afterTextChanged. Overlong text is cut and
 * written back to the field, and the call that follows reports on the cut text.
 */
package app.internal.core.ui.main.setting.invite.code.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the invite code field: it cuts the text at the code length and tells the listener
 * whether a whole code has been typed.
 */
public class InviteCodeTextWatcher implements TextWatcher {

    public interface Listener {
        void setBindEnabled(boolean enabled);
    }

    private final EditText editText;
    /**
     * The code length: longer text is cut to it, and only text of exactly this length enables
     * binding.
     */
    private final int length;
    /**
     * May stay null, in which case the length is still enforced but nothing is reported.
     */
    private Listener listener;

    public InviteCodeTextWatcher(EditText editText, int length) {
        this.editText = editText;
        this.length = length;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString();
        if (code.length() > length) {
            code = code.substring(0, length);
            // Setting the text calls back here once more with the text already in shape.
            editText.setText(code);
            editText.setSelection(code.length());
            // Returning skips a report on the overlong text, because the nested call from setText
            // has already reported on the cut one.
            return;
        }
        if (listener != null) {
            // With length 6, five characters disable binding and six enable it; seven never get
            // here because they are cut first.
            listener.setBindEnabled(code.length() == length);
        }
    }
}
