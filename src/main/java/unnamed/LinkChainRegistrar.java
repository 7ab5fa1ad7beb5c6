/*
 * On first use of the class, for example reading INSTANCE, its static initializer runs once and
 * registers a Link binding nested four deep: a LinkAdapter(1) binding wrapped at depth 2, then at
 * depth 3, then at depth 4.
 */
package unnamed;

public final class LinkChainRegistrar implements Encoder {

    public static final LinkChainRegistrar INSTANCE = new LinkChainRegistrar();

    static {
        Binding.register(
                Binding.bind(Link.class,
                        Binding.withDepth(Binding.bind(Link.class,
                                Binding.withDepth(Binding.bind(Link.class,
                                        Binding.withDepth(Binding.bind(Link.class, new LinkAdapter(1)), 2)), 3)), 4))
        );
    }

    @Override
    public void encode(Object owner, Object payload) {
        if (owner == null) {
            Payload checked = (Payload) payload;
            throw null;
        }
        throw new ClassCastException();
    }
}
