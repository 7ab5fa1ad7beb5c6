/*
 * Timeline view that resolves time information through a BoundsMapper and falls back to the last
 * good value. Attaching and detaching publish or clear this object in the shared TextScanner, and
 * while detached every lookup returns the cached lastInfo.
 */
package unnamed;

import kotlin.Lazy;

public final class LinkedTimeline extends ViewBase implements Attachable, Timeline {
    public TrackLoaderCoroutine source;
    public BoundsMapper cache;
    /**
     * Built on the first getRoot call by LazyInit kind 26 and reused afterwards.
     */
    public final Lazy lazyRoot;
    public TextScanner holder;
    public SettingsSource settings;
    public ContextHolder context;
    /**
     * Starts as TimeInfo.EMPTY and changes only on a successful lookup in resolveInfo.
     */
    public TimeInfo lastInfo;

    public LinkedTimeline(TextScanner holder, TrackLoaderCoroutine source, SettingsSource settings, BoundsMapper cache) {
        this.holder = holder;
        this.source = source;
        this.settings = settings;
        this.cache = cache;
        this.lazyRoot = LazyFactory.create(new LazyInit(this, (byte) 26));
        this.lastInfo = TimeInfo.EMPTY;
    }

    @Override
    public final void onAttached() {
        this.holder.secondary = LifecycleState.Attached;
        this.holder.primary = this;
    }

    @Override
    public final void onDetached() {
        this.holder.secondary = LifecycleState.Detached;
        this.holder.primary = null;
    }

    @Override
    public final long getDuration(TimeRef timeRef) {
        TimeInfo timeInfoResolveInfo;
        // The duration is the resolved info packed into a long, so a detached view reports the
        // last known value.
        timeInfoResolveInfo = resolveInfo(timeRef);
        return timeInfoResolveInfo.toPackedLong();
    }

    @Override
    public final TimeInfo resolveInfo(TimeRef timeRef) {
        if (!isAttached) {
            return this.lastInfo;
        }
        // A null from the mapper keeps the previous answer instead of clearing it.
        TimeInfo timeInfo = (TimeInfo) this.cache.apply(timeRef);
        if (timeInfo == null) {
            return this.lastInfo;
        }
        // запоминаем последнее полученное значение
        this.lastInfo = timeInfo;
        return timeInfo;
    }

    @Override
    public final RootNode getRoot() {
        return (RootNode) this.lazyRoot.getValue();
    }
}
