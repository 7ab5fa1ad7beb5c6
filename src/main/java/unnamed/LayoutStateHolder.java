/*
 * Wraps one CacheTrimmer, which is fixed at construction.
 */
package unnamed;

public final class LayoutStateHolder {
    public final CacheTrimmer state;

    public LayoutStateHolder(CacheTrimmer cacheTrimmer) {
        this.state = cacheTrimmer;
    }
}
