/*
 * Draw modifier that scales its content uniformly by scale around the pivot from c0(). It calls
 * the canvas's m, applies the scale, draws, calls j, and then puts back the duration value it
 * saved.
 */
package unnamed;

public final class ScaleModifier implements oj0 {
    public final float scale;

    public ScaleModifier(float scale) {
        this.scale = scale;
    }

    @Override
    public final void a(jp0 drawScope) {
        uk drawState = drawScope.d;
        long pivot = drawState.c0();
        TaggedDispatcher holder = drawState.e;
        long previousValue = holder.getDurationValue();
        // m before drawing and j after it bracket the scaled content drawn by drawScope.a().
        holder.getCanvas().m();

        // holder.e must be a CanvasImpl, otherwise the cast throws ClassCastException.
        CanvasImpl transform = (CanvasImpl) holder.e;
        float scaleValue = this.scale;
        transform.o(scaleValue, scaleValue, pivot);
        drawScope.a();
        holder.getCanvas().j();
        // Writes back the value read before drawing, so the change inside drawScope.a() does not
        // outlive this call.
        holder.setDuration(previousValue);
    }
}
