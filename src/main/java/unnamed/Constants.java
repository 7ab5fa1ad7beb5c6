/*
 * Sets DEFAULT_FLAGS to 0; class loading also builds one discarded ValueHolder(0).
 */
package unnamed;

public abstract class Constants
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
        new ValueHolder(0);
    }
}
