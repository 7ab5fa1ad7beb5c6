/*
 * Encodes an OptionsEvent into a Handle as three keyed fields whose descriptors carry ordinals 1,
 * 2 and 3. The static block builds each FieldKey from its name and a map from Builder.annotate.
 * encode writes options, then a null eventType, then errorCode, in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class OptionsEventEncoder implements Accessor {
    public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();
    public static final FieldKey OPTIONS;
    public static final FieldKey EVENT_TYPE;
    public static final FieldKey ERROR_CODE;

    static {
        HashMap optionsMap = Builder.annotate(TypeTagTwo.class, new Ordinal(1));
        OPTIONS = new FieldKey("options", Builder.asMap(optionsMap));
        HashMap eventTypeMap = Builder.annotate(TypeTagTwo.class, new Ordinal(2));
        EVENT_TYPE = new FieldKey("eventType", Builder.asMap(eventTypeMap));
        HashMap errorCodeMap = Builder.annotate(TypeTagTwo.class, new Ordinal(3));
        ERROR_CODE = new FieldKey("errorCode", Builder.asMap(errorCodeMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        OptionsEvent event = (OptionsEvent) obj;
        Handle handle = (Handle) obj2;
        handle.add(OPTIONS, event.options);
        // The event's type is never read; this field is always written as null.
        handle.add(EVENT_TYPE, null);
        handle.add(ERROR_CODE, event.errorCode);
    }
}
