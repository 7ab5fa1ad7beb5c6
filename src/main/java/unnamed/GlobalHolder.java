/*
 * Holds one process-wide SharedInstance in a public mutable static field.
 */
package unnamed;

public abstract class GlobalHolder {
	public static SharedInstance instance;
}
