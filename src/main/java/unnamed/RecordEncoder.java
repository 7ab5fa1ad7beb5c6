/*
 * An Accessor singleton whose static block wraps RecordMarkerTag(1) with RecordMarker, tags it 2,
 * wraps it again and finishes the chain. encode never writes anything.
 */
package unnamed;

public final class RecordEncoder implements Accessor {
   public static final RecordEncoder INSTANCE = new RecordEncoder();

   static {
      Class<RecordMarker> markerClass = RecordMarker.class;
      ProtoDescriptors.finish(ProtoDescriptors.wrap(RecordMarker.class, ProtoDescriptors.tag(ProtoDescriptors.wrap(markerClass, new RecordMarkerTag(1)), 2)));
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
