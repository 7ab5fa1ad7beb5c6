/*
 * Mutable shadow settings that start at offset 0, scale 1 on both axes, radius 8 and a fixed long
 * color value.
 */
package unnamed;

public final class ShadowParams {
    public float offset;
    public float scaleX;
    public float scaleY;
    public float radius;
    public long shadowColor = 4539628425446424576L;

    {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.radius = 8.0f;
    }
}
