/*
 * Holds one shared hr1 key labelled MagnifierPositionInRoot.
 */
package unnamed;

public abstract class RootPositionKeys {

    public static final hr1 magnifierPositionInRoot =
            new hr1("MagnifierPositionInRoot");
}
