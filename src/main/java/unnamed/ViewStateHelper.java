/*
 * Gives each View one shared InsetsHolder and ties it to the current composition through a
 * remembered InsetsHolderEffect.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewStateHelper
{
    public static InsetsHolder rememberViewState(Composer composer)
    {
        View view = (View) composer.consume(AndroidLocals.localView);

        WeakHashMap holders;
        holders = InsetsHolder.viewHolders;

        InsetsHolder holder;

        // The lock makes the get-then-put atomic, so concurrent callers for one view share one
        // holder, and the weak keys drop an entry once its view is collected.
        synchronized (holders)
        {
            InsetsHolder existing = (InsetsHolder) holders.get(view);

            if (existing == null)
            {
                existing = new InsetsHolder(view);
                holders.put(view, existing);
            }

            holder = existing;
        }

        // The non-short-circuit | evaluates both changed calls; a new effect is built when either
        // input changed or nothing was remembered yet.
        boolean changed = composer.changed(holder) | composer.changed(view);
        Object remember = composer.rememberedValue();

        if (changed || remember == Markers.empty)
        {
            remember = new InsetsHolderEffect(holder, view, (byte) 27);
            composer.updateRememberedValue(remember);
        }

        ElementState.attach(holder, (Function1) remember, composer);
        return holder;
    }

    /**
     * mediaId is unused, and all four inset values are 0.
     */
    public static NamedInsets createPlaceholder(int mediaId, String name)
    {
        return new NamedInsets(new InsetsValues(0, 0, 0, 0), name);
    }
}
