package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    /**
     * A null link is accepted here. The failure appears only when the span is clicked.
     */
    public final AbstractHolder link;

    public ClickableLinkSpan(AbstractHolder link) {
        this.link = link;
    }

    @Override
    public final void onClick(View widget) {
        // A click does nothing beyond requiring the link to be present.
        this.link.getClass();
    }
}
