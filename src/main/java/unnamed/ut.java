package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

// R8's ut: hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
public final class ut {
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;
}
