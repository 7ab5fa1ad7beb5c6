package unnamed;

// androidx.compose.ui.graphics.PathFillType as compiled code passes it (int): NonZero = 0, the
// vector DefaultFillType.
public final class FillTypes {
    public static final int NON_ZERO = 0;
    public static final int DEFAULT = 0;

    private FillTypes() {
    }
}
