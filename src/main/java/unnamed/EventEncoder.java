/*
 * An Accessor singleton whose static block builds and finishes a descriptor chain around
 * EventMarker. encode never writes anything.
 */
package unnamed;

public final class EventEncoder implements Accessor {
   public static final EventEncoder INSTANCE = new EventEncoder();

   static {
      Class<EventMarker> markerClass = EventMarker.class;
      Class<EventMarker> outerClass = EventMarker.class;
      // Built inside-out: EventMarkerTag(1) is wrapped, tagged 2, wrapped, tagged 3, wrapped
      // again, then finished, and the finished result is discarded.
      ProtoDescriptors.finish(ProtoDescriptors.wrapMarker(EventMarker.class, ProtoDescriptors.tagMarker(ProtoDescriptors.wrapMarker(outerClass, ProtoDescriptors.tagMarker(ProtoDescriptors.wrapMarker(markerClass, new EventMarkerTag(1)), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // null fails with a NullPointerException, any other value with a ClassCastException
      if (value == null) {
         Handle handle = (Handle)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
