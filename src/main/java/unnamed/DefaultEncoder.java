/*
 * Singleton accessor whose access call always ends in a throw: a NullPointerException for a null
 * receiver, a ClassCastException otherwise.
 */
package unnamed;

public final class DefaultEncoder implements Accessor {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();
    @Override
    public final void access(Object receiver, Object handle) {
        if (receiver == null) {
            Handle handle1 = (Handle) handle;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Builder.build(Builder.bind(TypeTagTwo.class, new Ordinal(1)));
    }
}
