/*
 * Shows and hides the soft keyboard for the held view, preferring the view's
 * WindowInsetsController and falling back to the parent ActivityHolder when there is no view or no
 * controller. hideKeyboard registers an ImeControlListener that shares an AtomicBoolean with it.
 * If that flag is still false, it hides through InputMethodManager, then removes the listener and
 * hides the IME insets. showKeyboard asks the controller to show the IME and then calls the
 * parent's showKeyboard in every case.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends ActivityHolder {
    public View view;

    @Override
    public final void hideKeyboard() {
        WindowInsetsController controller;
        View view = this.view;
        if (view != null) {
            controller = view.getWindowInsetsController();
        } else {
            controller = null;
        }

        if (controller != null) {
            AtomicBoolean hasEditor = new AtomicBoolean(false);
            ImeControlListener listener = new ImeControlListener(hasEditor);
            controller.addOnControllableInsetsChangedListener(listener);

            // hasEditor is read straight after the listener is added, so only an update made
            // during that add call can skip the InputMethodManager hide.
            if (!hasEditor.get() && view != null) {
                Context ctx = view.getContext();
                InputMethodManager imm = (InputMethodManager)
                        ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // The listener is removed before the insets hide, so it does not outlive this call.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {

            // With no view or no insets controller, the parent's hide logic handles the request.
            super.hideKeyboard();
        }
    }

    @Override
    public final void showKeyboard() {

        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            Context ctx = view.getContext();
            InputMethodManager imm = (InputMethodManager)
                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.isActive();
        }


        WindowInsetsController windowInsetsController;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }

        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }

        // The parent's show runs even after the controller has shown the IME, so both paths are
        // tried.
        super.showKeyboard();
    }

    public ImeVisibilityController(Object host, byte kind) {
        super(host, kind);
    }
}
