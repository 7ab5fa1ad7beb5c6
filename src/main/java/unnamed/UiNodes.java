/*
 * Two static names, COMPANION and companion, for the one ComposeUiNode.Companion object; no
 * instances are made.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

// Hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
public final class UiNodes {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;

    private UiNodes() {
    }
}
