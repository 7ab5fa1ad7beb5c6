package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

// Hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
public final class ChatThemeHolder {
    public static final ComposeUiNode.Companion INSTANCE = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion theme = ComposeUiNode.Companion;

    private ChatThemeHolder() {
    }
}
