/*
 * Holds two shared Preset instances, each built from its own factory singleton.
 */
package unnamed;

public abstract class Presets {
   public static final Preset first = new Preset(FirstPresetFactory.INSTANCE);
   public static final Preset second = new Preset(SecondPresetFactory.INSTANCE);
}
