package unnamed;

public abstract class ModifierExtensions {
    /**
     * The callback fills the element's first slot and the second stays null.
     */
    public static final ModifierChain withLeading(ModifierChain modifier, Callback callback) {
        return modifier.then(new CallbackElement(callback, null));
    }

    public static final ModifierChain withTrailing(ModifierChain modifier, Callback callback) {
        return modifier.then(new CallbackElement(null, callback));
    }
}
