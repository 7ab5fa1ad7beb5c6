/*
 * Abstract base type that implements db and declares no members of its own.
 */
package unnamed;

public abstract class AbstractHolder implements db {}
