/*
 * Wraps three callbacks in one Function1, and the kind byte fixed at construction picks which one
 * runs. Kind 0 builds a ProviderCallback for the source, and kind 1 calls the source's update and
 * returns Unit. Any other kind returns the selection rectangle mapped into the TimeRef it
 * receives. That rectangle is built from the provider's selection range, its two handle positions
 * and the text tops of both selection ends, all read through the provider's selection manager.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BoundsMapper implements Function1
{
    public final byte kind;

    public final TextLayoutProvider source;

    @Override
    public final Object invoke(Object obj)
    {
        return switch (this.kind)
        {
            case (byte) 0 -> createCallback(this.source);

            case (byte) 1 -> {
                this.source.update();
                yield Unit.INSTANCE;
            }

            // A non-TimeRef argument fails this cast with ClassCastException.
            default -> computeBounds(this.source, (TimeRef) obj);
        };
    }

    public BoundsMapper(TextLayoutProvider source, byte kind)
    {
        this.kind = kind;
        this.source = source;
    }

    // Bounds spanned by both selection handles, mapped into the given coordinates
    private static TimeInfo computeBounds(TextLayoutProvider provider, TimeRef mapper)
    {
        TimeInfo timeInfo = TimeInfo.ZERO;
        SelectionManager manager = provider.selectionManager;

        if (manager != null)
        {
            // A disposed manager counts as absent, which leaves the rectangle at TimeInfo.ZERO,
            // though the mapping step below still runs on it.
            if (manager.isDisposed)
            {
                manager = null;
            }

            if (manager != null)
            {
                IndexMapper mapping = provider.indexMapper;

                // The selection long packs the start index in its high 32 bits and the end index
                // in its low 32 bits; both go through the IndexMapper before they index the
                // layout.
                long selection = provider.currentValue().selection;
                int i = SelectionRange.defaultValue;

                int start = mapping.map((int) (selection >> 32));
                int end = provider.indexMapper.map((int) (provider.currentValue().selection & 0xffffffffL));
                long horizontal1;
                long horizontal2;
                float vertical1;
                float vertical2;

                SelectionManager manager2 = provider.selectionManager;

                if (manager2 != null)
                {
                    TimeRef coordinates = manager2.coordinates();

                    if (coordinates != null)
                    {
                        // Handle positions are packed offsets, read below as x in the high 32 bits
                        // and y in the low 32 bits. Each goes through the manager's coordinates
                        // via toRoot, and a missing manager or missing coordinates leaves 0L,
                        // which reads as (0, 0).
                        horizontal1 = coordinates.toRoot(provider.handlePosition(true));
                    } else
                    {
                        horizontal1 = 0L;
                    }
                } else
                {
                    horizontal1 = 0L;
                }

                SelectionManager manager3 = provider.selectionManager;

                if (manager3 != null)
                {
                    TimeRef target = manager3.coordinates();

                    if (target != null)
                    {
                        horizontal2 = target.toRoot(provider.handlePosition(false));
                    } else
                    {
                        horizontal2 = 0L;
                    }
                } else
                {
                    horizontal2 = 0L;
                }

                SelectionManager manager4 = provider.selectionManager;

                if (manager4 != null)
                {
                    TimeRef receiver = manager4.coordinates();

                    if (receiver != null)
                    {
                        FloatData layoutResult = manager.layoutResult();
                        float startVal = 0.0F;

                        if (layoutResult != null)
                        {
                            startVal = layoutResult.paragraph.boundsAt(start).top;
                        }
                        // The start box's top is packed as an offset with x = 0 and sent through
                        // toRoot, and only the low 32 bits, the y part, are kept; without a layout
                        // result the top counts as 0.
                        vertical1 = Float.intBitsToFloat((int) (receiver.toRoot(Float.floatToRawIntBits(startVal) & 0xffffffffL) & 0xffffffffL));
                    } else
                    {
                        vertical1 = 0;
                    }
                } else
                {
                    vertical1 = 0;
                }

                SelectionManager manager5 = provider.selectionManager;

                if (manager5 != null)
                {
                    TimeRef query = manager5.coordinates();

                    if (query != null)
                    {
                        FloatData layoutResult2 = manager.layoutResult();
                        float endVal = 0.0F;

                        if (layoutResult2 != null)
                        {
                            endVal = layoutResult2.paragraph.boundsAt(end).top;
                        }
                        vertical2 = Float.intBitsToFloat((int) (query.toRoot(Float.floatToRawIntBits(endVal) & 0xffffffffL) & 0xffffffffL));
                    } else
                    {
                        vertical2 = 0;
                    }
                } else
                {
                    vertical2 = 0;
                }

                // Example: handles at (10, 40) and (60, 80) with tops 20 and 60 give minX 10, maxX
                // 60, minY 20 and maxY 80, because minY comes from the text tops but maxY comes
                // from the handles.
                float minX = Math.min(Float.intBitsToFloat((int) (horizontal1 >> 32)), Float.intBitsToFloat((int) (horizontal2 >> 32)));
                float maxX = Math.max(Float.intBitsToFloat((int) (horizontal1 >> 32)), Float.intBitsToFloat((int) (horizontal2 >> 32)));
                float minY = Math.min(vertical1, vertical2);
                float maxY = Math.max(Float.intBitsToFloat((int) (horizontal1 & 0xffffffffL)), Float.intBitsToFloat((int) (horizontal2 & 0xffffffffL)));

                // The bottom grows by 25 times the density scale, so density 2 turns maxY 80 into
                // a bottom of 130.
                timeInfo = new TimeInfo(
                        minX, minY, maxX, (manager.layout.density.scale() * 25.0F) + maxY
                );
            }
        }

        // No manager or no coordinates gives null, and a detached side on either end gives ZERO.
        // Otherwise the top-left corner is moved from the root found by LayoutUtils.findRoot into
        // the caller's coordinates, and the size is kept as it is.
        SelectionManager manager7 = provider.selectionManager;

        if (manager7 != null)
        {
            TimeRef timeRef = manager7.coordinates();

            if (timeRef == null)
            {
                return null;
            } else
            {
                TimeInfo timeInfo2 = TimeInfo.ZERO;

                if (!timeRef.isAttached() || !mapper.isAttached())
                {
                    return timeInfo2;
                }

                long topLeft = timeInfo.topLeft();
                return BoundsFactory.create(mapper.positionOf(LayoutUtils.findRoot(timeRef), topLeft), timeInfo.size());
            }
        }

        return null;
    }

    private static Object createCallback(TextLayoutProvider provider)
    {
        ProviderCallback callback;

        // Kind 0's result is a new ProviderCallback over the same provider, created with its own
        // kind 8.
        callback = new ProviderCallback(provider, (byte) 8);
        return callback;
    }
}
