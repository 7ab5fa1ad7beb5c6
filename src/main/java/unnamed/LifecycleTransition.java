/*
 * Moves one observer, given as a map entry from observer to its ObserverNode, one lifecycle event
 * at a time toward the state held by a LifecycleRegistry. The direction byte picks downward
 * stepping (0) or upward stepping (any other value). The registry supplies the target state, a
 * handling flag, an events list and the holder whose observer set is checked on every step. Each
 * step picks the event from the node's current state, records a state on the registry's events
 * list, dispatches the event with the owner, and then calls ListUtils.compact on that list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.Map;

public final class LifecycleTransition implements Function1 {

    /**
     * 0 selects downward stepping; every other value falls into the switch's default branch and
     * steps upward.
     */
    public final byte direction;
    /**
     * Supplies the target state, the handling flag, the shared events list and the holder whose
     * observer set decides whether stepping goes on.
     */
    public final LifecycleRegistry observerState;
    /**
     * Passed to every dispatch call along with the chosen event.
     */
    public final LifecycleOwner lifecycleOwner;

    public LifecycleTransition(LifecycleRegistry observerState, LifecycleOwner lifecycleOwner, byte direction) {
        this.direction = direction;
        this.observerState = observerState;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object item) {
        // The result is always the unit value Unit.INSTANCE, or null when no event exists for the node's
        // state.
        byte direction = this.direction;
        Unit unit = Unit.INSTANCE;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        LifecycleRegistry observerState = this.observerState;
        // The argument must be a Map.Entry keyed by a LifecycleObserver with an ObserverNode
        // value; anything else fails these casts with a ClassCastException.
        Map.Entry entry = (Map.Entry) item;
        switch (direction) {
            // Direction 0 moves the observer down to the registry's state, any other value moves it up.
            case 0: {
                // getClass() serves only as a null check: a null entry throws NullPointerException
                // here, before any key or value is read.
                entry.getClass();
                LifecycleObserver observer = (LifecycleObserver) entry.getKey();
                ObserverNode node = (ObserverNode) entry.getValue();
                // Each pass re-reads node.state and the registry's state, so changes made during a
                // dispatch are seen at the next check. The loop stops once the node is at or below
                // the target, while the registry is handling, or when the observer has left the
                // holder's set.
                while (true) {
                    LifecycleState2 current = node.state;
                    LifecycleState2 target = observerState.state;
                    ArrayList events = observerState.events;
                    if (current.compareTo(target) <= 0 || observerState.handling) {
                        break;
                    }
                    CanvasHolder holder = observerState.canvasHolder;
                    holder.getClass();
                    observer.getClass();
                    // An observer that is no longer in the holder's set gets no further events,
                    // even if it is still above the target.
                    if (!((IdentityMap) holder.observers).contains(observer)) {
                        break;
                    }
                    LifecycleEventCompanion companion = LifecycleEvent.Companion;
                    LifecycleState2 state = node.state;
                    companion.getClass();
                    state.getClass();
                    // Ordinals map to the event that leaves each state downward: 2 gives
                    // ON_DESTROY, 3 gives ON_STOP, 4 gives ON_PAUSE. For example, a node at
                    // ordinal 3 above a target at ordinal 2 is sent ON_STOP. Any other ordinal has
                    // no downward event.
                    int ordinal = state.ordinal();
                    LifecycleEvent event;
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                event = null;
                            } else {
                                event = LifecycleEvent.ON_PAUSE;
                            }
                        } else {
                            event = LifecycleEvent.ON_STOP;
                        }
                    } else {
                        event = LifecycleEvent.ON_DESTROY;
                    }
                    if (event == null) {
                        Checks.fail(node.state, "no event down from ");
                        return null;
                    }
                    // Downward, the event's target state is pushed before dispatch, and
                    // ListUtils.compact on the same list runs after it, so the entry brackets the
                    // call.
                    events.add(event.getTargetState());
                    node.dispatch(lifecycleOwner, event);
                    ListUtils.compact(events);
                }
                return unit;
            }
            default: {
                entry.getClass();
                LifecycleObserver observer = (LifecycleObserver) entry.getKey();
                ObserverNode node = (ObserverNode) entry.getValue();
                while (true) {
                    LifecycleState2 current = node.state;
                    LifecycleState2 target = observerState.state;
                    ArrayList events = observerState.events;
                    // Mirrors the downward loop: steps continue only while the node is below the
                    // target.
                    if (current.compareTo(target) >= 0 || observerState.handling) {
                        break;
                    }
                    CanvasHolder holder = observerState.canvasHolder;
                    holder.getClass();
                    observer.getClass();
                    if (!((IdentityMap) holder.observers).contains(observer)) {
                        break;
                    }
                    // Upward, the node's current state is pushed, not the event's target state as
                    // in the downward branch.
                    events.add(node.state);
                    LifecycleEventCompanion companion = LifecycleEvent.Companion;
                    LifecycleState2 state = node.state;
                    companion.getClass();
                    state.getClass();
                    // Ordinals 1, 2 and 3 give ON_CREATE, ON_START and ON_RESUME. For example, a
                    // node at ordinal 1 below a target at ordinal 3 is sent ON_CREATE first. Other
                    // ordinals have no upward event.
                    int ordinal = state.ordinal();
                    LifecycleEvent event;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                event = null;
                            } else {
                                event = LifecycleEvent.ON_RESUME;
                            }
                        } else {
                            event = LifecycleEvent.ON_START;
                        }
                    } else {
                        event = LifecycleEvent.ON_CREATE;
                    }
                    if (event == null) {
                        Checks.fail(node.state, "no event up from ");
                        return null;
                    }
                    node.dispatch(lifecycleOwner, event);
                    ListUtils.compact(events);
                }
                return unit;
            }
        }
    }
}
