/*
 * Installed as a view's insets listener, it first runs the view's own default inset handling and
 * then returns that result with only the top edge changed.
 */
package app.listeners;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // drop the top system window inset, keep the others
        WindowInsets insets = view.onApplyWindowInsets(windowInsets);
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
