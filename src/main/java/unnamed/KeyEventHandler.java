/*
 * Single-argument function with three shared instances selected by a type byte. The key handler
 * moves the shared RotationState coordinates on arrow keys. Type 0 only reads a number, and any
 * type other than 0 or 1 turns its argument into a boxed colour.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.KeyEvent;

public final class KeyEventHandler implements Function1 {
             public static final KeyEventHandler NO_OP = new KeyEventHandler((byte) 0);
           public static final KeyEventHandler KEY_HANDLER = new KeyEventHandler((byte) 1);
    public static final KeyEventHandler INTENT_HANDLER = new KeyEventHandler((byte) 2);


    public final byte type;
    public KeyEventHandler(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        // Types 0 and 1 have their own paths; every other type, including 2, takes the colour
        // path.
        switch (type) {
            case 0:
                return handle((Number) value);
            case 1:
                return handle(new KeyEventContainer(value));
            default:
                return handleColor(value);
        }
    }

    /*====================================================
                           NO_OP
     *===================================================*/
    private Object handle(Number value) {
        // The int value is read and dropped; a null argument fails here with NullPointerException.
        value.intValue();
        return null;
    }
    /*====================================================
                         KEY_HANDLER
     *===================================================*/
    private Object handle(KeyEventContainer value) {
        KeyEvent keyEvent = value.event;
        {
            // Only events whose KeyEventUtils type is 2 move anything; all others fall straight
            // through to return false.
            if (KeyEventUtils.getType(keyEvent) == 2) {
                // The key code is packed into a long so KeyCodes.matches can compare it with the
                // LEFT, RIGHT, UP and DOWN constants.
                long keyCode = IntPacking.pack(keyEvent.getKeyCode());
                if (KeyCodes.matches(keyCode, KeyCodes.LEFT)) {
                    // Left and right step x by 300 and hold it within 120..1800; for example, x
                    // 300 minus 300 is 0, which is raised to 120.
                    RotationState.x = RotationState.x - 300.0f;
                    if (RotationState.x < 120.0f) {
                        RotationState.x = 120.0f;
                    }
                } else if (KeyCodes.matches(keyCode, KeyCodes.RIGHT)) {
                    RotationState.x = RotationState.x + 300.0f;
                    if (RotationState.x > 1800.0f) {
                        RotationState.x = 1800.0f;
                    }
                } else if (KeyCodes.matches(keyCode, KeyCodes.UP)) {
                    // Up and down step y by 200, clamped to -260..950; y 900 plus 200 is 1100,
                    // which is stored as 950.
                    RotationState.y = RangesUtils.clamp(RotationState.y - 200.0f, -260.0f, 950.0f);
                } else if (KeyCodes.matches(keyCode, KeyCodes.DOWN)) {
                    RotationState.y = RangesUtils.clamp(RotationState.y + 200.0f, -260.0f, 950.0f);
                }
                System.currentTimeMillis();
            }
        }
        // Returns boxed false whether or not a key matched.
        return false;
    }
    /*====================================================
                         INTENT_HANDLER
     *===================================================*/
    private Object handleColor(Object value) {
        // Boolean false maps to the unspecified colour; any other value must be an Integer or the
        // cast throws ClassCastException.
        return ObjectUtils.equals(value, false) ?
                ColorValue.box(ColorValue.UNSPECIFIED) :
                ColorValue.box(ColorUtils.fromInt((Integer)value));
    }
}
