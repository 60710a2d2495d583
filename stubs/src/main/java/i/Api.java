// Stand-in for the injected i.Api hook: it does nothing.
package i;

import android.app.Activity;

public final class Api {
    private Api() {
    }

    public static void Show(Activity activity) {
    }
}
