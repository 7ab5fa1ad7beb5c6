/*
 * One class plays many small roles, chosen by the kind byte each instance is built with and
 * exposed through the static constants. Most interface methods ignore kind and return fixed
 * answers: zero spacing, NaN alpha, the unspecified color, a null brush, unchanged offsets,
 * reference equality and centered arrangement. Only apply, get and toString read kind: get builds
 * either a serial executor or a table of per-priority scheduler configs, and toString gives a few
 * kinds fixed names. linePath and ensureInstance are static helpers that do not use kind.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Path;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConstantHolder implements CoroutineContext.Key, Comparator2, IdentityMapping, AlphaSource, SpacingSource, ColorSource, HorizontalArrangement, VerticalArrangement, Supplier, EventListener, EqualityPolicy {
    /**
     * Null until ensureInstance runs; after that it holds one kind-0 instance.
     */
    public static ConstantHolder instance;
    public static final CoroutineErrors ERRORS = new CoroutineErrors((byte) 6);
    public static final ConstantHolder TYPE_2 = new ConstantHolder((byte) 2);
    public static final ConstantHolder TYPE_3 = new ConstantHolder((byte) 3);
    public static final ConstantHolder TYPE_4 = new ConstantHolder((byte) 4);
    public static final ConstantHolder TYPE_5 = new ConstantHolder((byte) 5);
    public static final ConstantHolder TYPE_6 = new ConstantHolder((byte) 6);
    public static final ConstantHolder REFERENTIAL_EQUALITY = new ConstantHolder((byte) 7);
    public static final ConstantHolder TYPE_8 = new ConstantHolder((byte) 8);
    public static final ConstantHolder TYPE_9 = new ConstantHolder((byte) 9);
    public static final DefaultMarker MARKER = new DefaultMarker();
    public static final ConstantHolder BYTES_IDENTITY = new ConstantHolder((byte) 11);
    public static final ConstantHolder TYPE_12 = new ConstantHolder((byte) 12);
    /**
     * Fixed at construction; apply, get and toString branch on it.
     */
    public final byte kind;

    public ConstantHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns a new Path on each call, holding one straight segment from the start point to the
     * end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Synchronized, so concurrent first callers create only one instance; every later call does
     * nothing.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new ConstantHolder((byte) 0);
        }
    }

    @Override
    public final float spacing() {
        return 0.0f;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches cast, so for every kind a non-byte[] argument throws ClassCastException
        // and a byte array comes back as the same reference.
        switch (this.kind) {
            case 11:
                return (byte[]) obj;
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public final float alpha() {
        // NaN is returned in place of a real alpha value.
        return Float.NaN;
    }

    @Override
    public final boolean equivalent(Object obj, Object obj2) {
        // Identity comparison: two distinct objects never count as equivalent, even when equals
        // would say they match.
        return obj == obj2;
    }

    @Override
    public final long color() {
        // Returns the shared unspecified color constant; reading FLAGS does not change the result.
        int flags = ColorValue.FLAGS;
        return ColorValue.UNSPECIFIED;
    }

    @Override
    public final void onEvent(int code, Serializable serializable) {
    }

    @Override
    public final PaintBrush brush() {
        return null;
    }

    @Override
    public final long boundaryAt(SelectionInfo selectionInfo, int offset) {
        // The selection's layout must be a TextSource, or the cast throws; the boundary lookup is
        // left entirely to it.
        return ((TextSource) selectionInfo.layout).boundaryAt(offset);
    }

    @Override
    public final Object get() {
        // Each call builds a new object: kind 18 wraps a fresh single-thread executor, and every
        // other kind builds the priority table.
        switch (this.kind) {
            case 18:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    return new SerialExecutor(service, (byte) 1);
                }
            default:
                {
                    // Scheduling configuration for every priority
                    WallClock clock = new WallClock();
                    HashMap map = new HashMap<>();
                    Set set = Collections.EMPTY_SET;
                    PriorityConfigs configs = null;
                    if (set != null) {
                        // DEFAULT gets 30000 and 86400000 with the empty flag set, HIGHEST gets
                        // 1000 and 86400000, and VERY_LOW gets 86400000 twice.
                        SchedulerConfig defaultConfig = new SchedulerConfig(30000L, 86400000L, set);
                        map.put(Priority.DEFAULT, defaultConfig);
                        if (set != null) {
                            SchedulerConfig highestConfig = new SchedulerConfig(1000L, 86400000L, set);
                            map.put(Priority.HIGHEST, highestConfig);
                            if (set != null) {
                                // VERY_LOW is the only priority given flags here:
                                // NETWORK_UNMETERED and DEVICE_IDLE, held in an unmodifiable set.
                                List list = Arrays.asList(new JobFlag[]{JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_IDLE});
                                Set flags = Collections.unmodifiableSet(new HashSet<>(list));
                                if (flags != null) {
                                    SchedulerConfig veryLowConfig = new SchedulerConfig(86400000L, 86400000L, flags);
                                    map.put(Priority.VERY_LOW, veryLowConfig);
                                    // Three entries are put, so this passes only when Priority has
                                    // at most three constants; otherwise illegalState is called
                                    // and configs is not built here.
                                    if (map.keySet().size() >= Priority.values().length) {
                                        configs = new PriorityConfigs(clock, map);
                                    } else {
                                        CoroutineErrors.illegalState("Not all priorities have been configured");
                                    }
                                } else {
                                    Checks.nullPointer("Null flags");
                                }
                            } else {
                                Checks.nullPointer("Null flags");
                            }
                        } else {
                            Checks.nullPointer("Null flags");
                        }
                    } else {
                        Checks.nullPointer("Null flags");
                    }
                    // Null when the priority check failed and the error call returned.
                    return configs;
                }
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final int toTransformed(int offset) {
        return offset;
    }

    @Override
    public final void arrangeHorizontally(LayoutDispatcher scope, int totalSize, int[] sizes, Direction direction, int[] outPositions) {
        // The two branches differ only in the last flag passed to placeCenter: false for Ltr, true
        // for any other direction.
        if (direction == Direction.Ltr) {
            Arranger.placeCenter(totalSize, sizes, outPositions, false);
            return;
        }
        Arranger.placeCenter(totalSize, sizes, outPositions, true);
    }

    @Override
    public final int toOriginal(int offset) {
        return offset;
    }

    @Override
    public final void arrangeVertically(int totalSize, LayoutDispatcher scope, int[] sizes, int[] outPositions) {
        // Vertical placement always passes false, the same flag horizontal placement uses for Ltr.
        Arranger.placeCenter(totalSize, sizes, outPositions, false);
    }

    @Override
    public final String toString() {
        // Only kinds 7, 14, 16 and 27 get fixed names; any other kind uses the default Object
        // text.
        switch (this.kind) {
            case 7:
                return "ReferentialEqualityPolicy";
            case 14:
                return "Arrangement#Center";
            case 16:
                return "CompositionErrorContext";
            case 27:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }
}
