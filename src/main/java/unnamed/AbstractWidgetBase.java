/*
 * Abstract base implementing Widget that declares no members or behavior of its own.
 */
package unnamed;

public abstract class AbstractWidgetBase
implements Widget {
}
