/*
 * MeasureScope that answers each unit conversion, density query and layout call by forwarding it
 * unchanged to the wrapped Density. Layout direction, font scale and looking-ahead state therefore
 * come from density too. Construction also takes a MeasureCache from the parent's provider, calls
 * Platform.init and creates an empty ObjectMap.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;

public final class DelegatingMeasureScope implements MeasureScope {
    public final MeasureParent measureParent;
    public final Density density;
    public final MeasureCache cache;

    public final ObjectMap measurer;

    /**
     * measureParent.provider must yield a MeasureCache or the cast throws ClassCastException
     * during construction; Platform.init runs on every construction, before the map is created.
     */
    public DelegatingMeasureScope(MeasureParent measureParent, Density density) {
        this.measureParent = measureParent;
        this.density = density;

        cache = (MeasureCache) measureParent.provider.get();
        Platform.init();
        measurer = new ObjectMap();

    }

    @Override
    public final float spToDp(long sp) {
        return density.spToDp(sp);
    }

    @Override
    public final int dpToPx(float dp) {
        return density.dpToPx(dp);
    }

    @Override
    public final float getDensity() {
        return density.getDensity();
    }

    @Override
    public final long toSize(long dpSize) {
        return density.toSize(dpSize);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return density.getLayoutDirection();
    }

    @Override
    public final float getFontScale() {
        return density.getFontScale();
    }

    @Override
    public final float toPx(long sp) {
        return density.toPx(sp);
    }

    /**
     * Both layout overloads pass each argument straight to density, so their results and failures
     * are density's.
     */
    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines,
                                Function1 rulers) {
        return density.layout(width, height, alignmentLines, rulers);
    }

    @Override
    public final boolean isLookingAhead() {
        return density.isLookingAhead();
    }

    @Override
    public final long dpToSize(float dp) {
        return density.dpToSize(dp);
    }

    /**
     * This overload adds the onPlaced Action and forwards it in the same position.
     */
    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines,
                                Action onPlaced, Function1 rulers) {
        return density.layout(width, height, alignmentLines, onPlaced, rulers);
    }

    @Override
    public final long dpToSp(float dp) {
        return density.dpToSp(dp);
    }

    @Override
    public final long toDpSize(long size) {
        return density.toDpSize(size);
    }

    @Override
    public final float pxToDp(int px) {
        return density.pxToDp(px);
    }

    @Override
    public final float toSp(float dp) {
        return density.toSp(dp);
    }

    @Override
    public final float toDp(float px) {
        return density.toDp(px);
    }
}
