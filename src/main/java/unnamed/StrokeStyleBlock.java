package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Lambda that sets a StrokePaint's width and style from its fields and turns anti-aliasing on,
 * returning Unit; each call sets all three again on the paint it is given.
 */
public final class StrokeStyleBlock extends Lambda implements Function1 {
    public final float width;
    public final StrokeStyle style;

    public StrokeStyleBlock(float width, StrokeStyle style) {
        super(1);
        this.width = width;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        StrokePaint paint = (StrokePaint) obj;
        paint.setStrokeWidth(this.width);
        paint.setStyle(this.style);
        paint.setAntiAlias(true);
        return Unit.INSTANCE;
    }
}
