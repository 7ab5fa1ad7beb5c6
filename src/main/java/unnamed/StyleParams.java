/*
 * Protobuf-lite style message with three float fields and a presence bit field, of which only x
 * and y have getters. dynamicMethod answers runtime requests by number: 1 gives byte 1, 3 a
 * SchemaInfo for the default instance, 4 a new instance, 5 an InstanceParser and 6 the default
 * instance. Every other number gives null.
 */
package unnamed;

public final class StyleParams extends ProtoMessage implements MessageMarker {

    private static final StyleParams DEFAULT_INSTANCE;
    private float xValue;
    private float yValue;
    private float zValue;
    private int bitField0;

    public final float getX() {
        return this.xValue;
    }

    public final float getY() {
        return this.yValue;
    }

    @Override
    public final Object dynamicMethod(int state, ProtoMessage other) {
        switch (state - 1) {
            case 0:
                byte b = 1;
                return b;
            case 2:
                String empty = "";
                Object[] objectInfo = { empty, empty, empty, empty };
                return new SchemaInfo(DEFAULT_INSTANCE, empty, objectInfo);
            case 3:
                return new StyleParams();
            case 4:
                return new InstanceParser(DEFAULT_INSTANCE, (byte) 2);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    static {
        StyleParams defaultInstance = new StyleParams();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration runs once at class load, using the same instance that state 6 returns.
        ProtoMessage.registerDefault(StyleParams.class, defaultInstance);
    }
}
