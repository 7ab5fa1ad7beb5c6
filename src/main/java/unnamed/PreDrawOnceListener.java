package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A pre-draw listener that runs a {@link Runnable} once and then removes itself.
 */
public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    public ViewTreeObserver observer;
    public final Runnable action;

    /**
     * The observer captured here can die once the view is re-attached; onViewAttachedToWindow
     * replaces it.
     */
    public PreDrawOnceListener(final View view, final Runnable action) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.action = action;
    }

    /**
     * Runs the action once, right before the view is next drawn.
     *
     * @param view   The view whose pre-draw is awaited.
     * @param action The action to execute.
     */
    public static void runWhenPreDraw(final View view, final Runnable action) {
        if (view != null) {
            final PreDrawOnceListener listener = new PreDrawOnceListener(view, action);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            // the listener is also removed when the view gets detached
            view.addOnAttachStateChangeListener(listener);
            return;
        }
        // A null view registers nothing and goes to Checks.check instead.
        Checks.check("view == null");
    }

    @Override
    public boolean onPreDraw() {
        // Removing from a dead ViewTreeObserver throws IllegalStateException, so a stale observer
        // is bypassed in favor of the view's current one.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        // Both registrations are dropped before the action runs, so it fires at most once even if
        // it causes another draw.
        view.removeOnAttachStateChangeListener(this);

        action.run();
        // Returning true lets the pending frame draw.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(final View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
    }
}
