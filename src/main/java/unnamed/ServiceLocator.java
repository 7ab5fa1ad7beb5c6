/*
 * Holds one shared SharedServices reference in a static field, null until assigned.
 */
package unnamed;

public abstract class ServiceLocator {
   public static SharedServices instance;

   public ServiceLocator() {
   }
}
