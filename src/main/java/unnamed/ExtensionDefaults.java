package unnamed;

public abstract class ExtensionDefaults {
   /**
    * A single shared ExtensionTable, created when the class loads.
    */
   public static final ExtensionTable DEFAULT_INSTANCE = new ExtensionTable();

   static {
      // reading the field makes ProtoRuntime initialize together with this class
      ProtoRuntime runtime = ProtoRuntime.INSTANCE;
   }
}
