/*
 * Bundles the density, layout direction, canvas and packed size used for one draw, with
 * value-based equality, hashing and a readable string. The size is a packed long, so it is
 * compared, hashed and printed through PackedSize and Long helpers rather than as an object.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DrawParams {
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    public long size;

    /**
     * Two instances are equal when all four fields match, with the canvas and density compared
     * through ObjectUtils and the size through PackedSize.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DrawParams) {
                DrawParams drawParams = (DrawParams) obj;
                if (ObjectUtils.areEqual(this.density, drawParams.density) && this.layoutDirection == drawParams.layoutDirection && ObjectUtils.areEqual(this.canvas, drawParams.canvas) && PackedSize.areEqual(this.size, drawParams.size)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order, multiplying the running hash by 31 before each
     * addition: ((density * 31 + layoutDirection) * 31 + canvas) * 31 + hash(size).
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + PackedSize.formatSize(this.size) + ")";
    }
}
