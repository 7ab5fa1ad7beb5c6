/*
 * Feeds window insets of type 8 into one WindowInsetsHolder, both from inset animations and from
 * plain inset dispatch. onApplyWindowInsets always updates the raw insets and remembers the latest
 * value. It settles them only when no animation is pending or started. onPrepare raises both
 * flags, onStart clears the pending one, and onEnd clears both and, for an animation with a
 * duration, applies the remembered insets. On API 30, insets that arrive while pending are settled
 * later by run, which is posted to the view. Whenever the holder consumes insets, CONSUMED is
 * returned instead of the input.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends AnimationCallback implements Runnable, InsetsCallback, View.OnAttachStateChangeListener {

    public final WindowInsetsHolder insetsHolder;
    public InsetsCompat lastInsets;
    public boolean animationPending;
    public boolean animationStarted;

    public InsetsAnimationCallback(WindowInsetsHolder insetsHolder) {
        super(!insetsHolder.consumes ? 1 : 0);
        this.insetsHolder = insetsHolder;
    }

    @Override
    public final void onPrepare() {
        animationPending = true;
        animationStarted = true;
    }

    @Override
    public final TextScanner onStart(InsetsAnimation animation, TextScanner textScanner) {
        animationPending = false;
        return textScanner;
    }

    @Override
    public final InsetsCompat onProgress(InsetsCompat insetsCompat, List runningAnimations) {
        WindowInsetsHolder.update(this.insetsHolder, insetsCompat);

        return this.insetsHolder.consumes ? InsetsCompat.CONSUMED : insetsCompat;
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        animationPending = false;
        animationStarted = false;
        InsetsCompat lastInsets = this.lastInsets;
        // Zero-length animations skip this step, and lastInsets is only set by
        // onApplyWindowInsets, so it may still be null here.
        if (animation.impl.getDurationMillis() > 0L && lastInsets != null) {
            InsetsImpl zeroInsets = lastInsets.impl;
            WindowInsetsHolder holder = this.insetsHolder;
            holder.settledInsets.set(InsetsValues.of(zeroInsets.getInsets(8)));
            holder.rawInsets.set(InsetsValues.of(zeroInsets.getInsets(8)));
            WindowInsetsHolder.update(holder, lastInsets);
        }
        // Cleared so that a later run call finds nothing to reapply.
        this.lastInsets = null;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View v, InsetsCompat windowInsets) {
        this.lastInsets = windowInsets;
        WindowInsetsHolder holder = this.insetsHolder;
        InsetsImpl impl = windowInsets.impl;
        holder.rawInsets.set(InsetsValues.of(impl.getInsets(8)));

        // While an animation is pending on other API levels, the holder is updated only through
        // onProgress and onEnd.
        if (animationPending) {
            // On API 30 the pending insets are applied later from run()
            if (Build.VERSION.SDK_INT == 30) {
                v.post(this);
            }
        } else if (!animationStarted) {
            holder.settledInsets.set(InsetsValues.of(impl.getInsets(8)));
            WindowInsetsHolder.update(holder, windowInsets);
        }

        return holder.consumes ? InsetsCompat.CONSUMED : windowInsets;
    }

    @Override
    public final void run() {
        // Does nothing if onStart or onEnd already cleared the pending flag before the posted call
        // ran.
        if (animationPending) {
            animationPending = false;
            animationStarted = false;
            InsetsCompat lastInsets = this.lastInsets;
            if (lastInsets != null) {
                WindowInsetsHolder holder = this.insetsHolder;
                holder.settledInsets.set(InsetsValues.of(lastInsets.impl.getInsets(8)));
                WindowInsetsHolder.update(holder, lastInsets);
                this.lastInsets = null;
            }
        }
    }
}
