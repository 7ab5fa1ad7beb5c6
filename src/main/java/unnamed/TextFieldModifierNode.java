/*
 * A modifier node that registers itself on a TextFieldState while it is attached. It exposes the
 * latest global layout coordinates through the observable layoutResult, which starts out null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class TextFieldModifierNode extends Session implements Attachable, ModifierNodeLike {
	public TextFieldState state;
	public SelectionManager selectionManager;
	public TextLayoutProvider layoutProvider;
	public final MutableState layoutResult = StateFactory.create(null);

	public TextFieldModifierNode(TextFieldState state, SelectionManager selectionManager, TextLayoutProvider layoutProvider) {
		this.state = state;
		this.selectionManager = selectionManager;
		this.layoutProvider = layoutProvider;
	}

	@Override
	public final void onAttach() {
		// A state takes one attached node at a time. Attaching while another node is registered
		// reaches Assertions.fail.
		if (this.state.textInputModifierNode != null) {
			Assertions.fail("Expected textInputModifierNode to be null");
		}

		this.state.textInputModifierNode = this;
	}

	@Override
	public final void onDetach() {
		// On detach, this node is handed back to the state through releaseNode rather than having
		// the field cleared here.
		this.state.releaseNode(this);
	}

	@Override
	public final void onGlobalLayout(RequestData coordinates) {
		this.layoutResult.setValue(coordinates);
	}
}
