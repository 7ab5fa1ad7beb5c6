/*
 * Base for specs that apply themselves to a render session and report a nanosecond duration.
 */
package unnamed;

public abstract class DurationProvider {
    public abstract void applyTo(RenderSession session);

    public abstract long getDurationNanos();

    public SpecPattern getDefaultSpec() {
        return SpecDefaults.DEFAULT;
    }
}
