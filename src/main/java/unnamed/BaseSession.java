/*
 * Abstract session type that adds nothing to ServiceBase; subclasses supply all behavior.
 */
package unnamed;

public abstract class BaseSession extends ServiceBase {
}
