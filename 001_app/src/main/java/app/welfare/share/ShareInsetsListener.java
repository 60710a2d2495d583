/*
 * Passes a view's window insets to ShareActivity.applyBottomInset and returns the same insets
 * object.
 */
package app.welfare.share;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

public final class ShareInsetsListener implements OnApplyWindowInsetsListener {
   /**
    * The listener holds no state, so one shared instance serves every view.
    */
   public static final ShareInsetsListener INSTANCE = new ShareInsetsListener();

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
      ShareActivity.applyBottomInset(v, insets);
      return insets;
   }
}
