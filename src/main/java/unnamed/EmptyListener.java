/*
 * Adds nothing to Listener, so its instances carry only inherited behavior.
 */
package unnamed;

public final class EmptyListener extends Listener {
}
