/*
 * Three alignment values, in ordinal order Left, Middle, Right.
 */
package unnamed;

public enum TextAlignment {
      Left,
       Middle,
        Right;

    private TextAlignment() {
    }
}
