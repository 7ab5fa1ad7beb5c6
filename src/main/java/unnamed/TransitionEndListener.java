/*
 * On animation end, calls endViewTransition on the parent for the view. Then, only when hideOnEnd
 * is set, it passes the view and the transition state's a to x61.a. Finally it always runs
 * endAction.a(). The parent, view, flag, state and action are all fixed at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final uw1 aTransitionState;
    public final pz endAction;
    public final boolean hideOnEnd;
    public final ViewGroup parent;
    public final View view;

    public TransitionEndListener(ViewGroup viewGroup, View view, boolean z, uw1 transitionState, pz endAction) {
        super();
        this.parent = viewGroup;
        this.view = view;
        this.hideOnEnd = z;
        this.aTransitionState = transitionState;
        this.endAction = endAction;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.parent.endViewTransition(this.view);
        if (this.hideOnEnd) {
            x61.a(this.view, this.aTransitionState.a);
        }
        this.endAction.a();
    }
}
