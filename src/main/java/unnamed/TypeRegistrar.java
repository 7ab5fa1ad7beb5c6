/*
 * Builds a nested Zone link chain on TargetType once, at class initialisation, with indexes 1
 * through 4 applied from innermost outward, and registers it; INSTANCE is the shared accessor.
 */
package unnamed;

public final class TypeRegistrar implements Accessor {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        Class<TargetType> third = TargetType.class;
        Zone.register(Zone.link(TargetType.class, Zone.withIndex(Zone.link(third, Zone.withIndex(Zone.link(second, Zone.withIndex(Zone.link(first, new IndexNode(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object handle) {
        if (obj == null) {
            Handle typedHandle = (Handle) handle;
            throw null;
        }
        throw new ClassCastException();
    }
}
