/*
 * Keeps an overlay view in step with a transition's animator. A forward end or a cancel takes the
 * view out of the scene root's overlay and clears tagView's save_overlay_view tag. A reverse start
 * puts both back. Pause detaches the view, and resume reattaches it or restarts the transition.
 * running records whether removal is still pending, so a cancel after the view was already removed
 * does nothing.
 */
package unnamed;

import android.transition.Transition;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * Starts true, is cleared by removeOverlay and is set again by a reverse start.
     */
    public boolean running;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagView;
    public final OverlayTransition transition;

    public OverlayTransitionListener(OverlayTransition transition, ViewGroup sceneRoot, View overlayView, View tagView) {
        super();
        this.running = true;
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.tagView = tagView;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Only unregisters this listener; removing the overlay on completion is left to the
        // animator end callbacks.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        // Skips removal when an earlier end has already taken the overlay down.
        if (this.running) {
            this.removeOverlay();
        }

    }

    /**
     * Clears the tag, detaches overlayView from the overlay, then marks the overlay as no longer
     * running.
     */
    public final void removeOverlay() {
        this.tagView.setTag(R.id.save_overlay_view, (Object)null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.running = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        // A forward end removes the overlay; a reverse end leaves it in place.
        if (!isReverse) {
            this.removeOverlay();
        }

    }

    @Override
    public final void onAnimationPause(Animator animation) {
        // Pause detaches the view but leaves running true, so a later cancel still removes the
        // overlay and clears the tag.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animation) {
        // A view with no parent, as after a pause, is added back. If it already has a parent, the
        // transition is restarted instead.
        if (this.overlayView.getParent() == null) {
            InsetsField.add(this.sceneRoot, this.overlayView);
        } else {
            this.transition.restart();
        }

    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        // Only reverse starts act: they restore the tag and the overlay view and set running back
        // to true.
        if (isReverse) {
            this.tagView.setTag(R.id.save_overlay_view, this.overlayView);
            InsetsField.add(this.sceneRoot, this.overlayView);
            this.running = true;
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // This single-argument end always removes, whereas the two-argument form ignores reverse
        // ends.
        this.removeOverlay();
    }
}
