/*
 * Two shared TypeDescriptor constants, from type codes 11 and 12, second byte 0.
 */
package unnamed;

public abstract class WireTypes {

  public static final TypeDescriptor typeEleven = new TypeDescriptor(new TypeCode((byte) 11), (byte) 0);
  public static final TypeDescriptor typeTwelve = new TypeDescriptor(new TypeCode((byte) 12), (byte) 0);
}
