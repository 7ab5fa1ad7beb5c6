package unnamed;

public abstract class DefaultHolder {
   /**
    * Mutable static with no initializer, so it is null until assigned.
    */
   public static zi0 defaultValue;
}
