/*
 * Encodes a ModelInfo into a Handle as three fields described by static FieldDescriptors numbered
 * 1, 2 and 3: modelType, isDownloaded and modelName. The static block builds each descriptor from
 * a frozen property map that holds a MarkerTag with the field number.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ModelInfoEncoder implements Accessor {
   public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
   public static final FieldDescriptor MODEL_TYPE_DESCRIPTOR;
   public static final FieldDescriptor IS_DOWNLOADED_DESCRIPTOR;
   public static final FieldDescriptor MODEL_NAME_DESCRIPTOR;

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Both casts throw ClassCastException if the caller passes other types.
      ModelInfo info = (ModelInfo)value;
      Handle handle = (Handle)context;
      handle.add(MODEL_TYPE_DESCRIPTOR, info.modelType);
      handle.add(IS_DOWNLOADED_DESCRIPTOR, info.downloaded);
      // modelName is written as null rather than read from info.
      handle.add(MODEL_NAME_DESCRIPTOR, null);
   }

   static {
      // Each property map is keyed by Marker and carries a MarkerTag with that field's number, and
      // it is frozen before the descriptor captures it.
      HashMap properties = ProtoDescriptors.propertyMap(Marker.class, new MarkerTag(1));
      MODEL_TYPE_DESCRIPTOR = new FieldDescriptor("modelType", ProtoDescriptors.freeze(properties));
      properties = ProtoDescriptors.propertyMap(Marker.class, new MarkerTag(2));
      IS_DOWNLOADED_DESCRIPTOR = new FieldDescriptor("isDownloaded", ProtoDescriptors.freeze(properties));
      properties = ProtoDescriptors.propertyMap(Marker.class, new MarkerTag(3));
      MODEL_NAME_DESCRIPTOR = new FieldDescriptor("modelName", ProtoDescriptors.freeze(properties));
   }
}
