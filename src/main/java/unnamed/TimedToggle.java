/*
 * Immutable ToggleBase value that pairs a toggled flag with the long timestamp it was given.
 */
package unnamed;

public final class TimedToggle extends ToggleBase {
   public final long timestamp;
   public final boolean toggled;

   public TimedToggle(long timestamp, boolean toggled) {
      this.timestamp = timestamp;
      this.toggled = toggled;
   }
}
