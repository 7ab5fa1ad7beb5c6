package unnamed;

import java.util.List;

public final class ContentLambda implements td0 {
    public final String title;
    public final zi0 config;
    public final List items;
    public final long duration;
    public final Callback onClose;
    public final Modifier2 style;
    public final int maxLines;

    public ContentLambda(String title, zi0 config, List items, long duration, Callback onClose, Modifier2 style, int maxLines) {
        this.title = title;
        this.config = config;
        this.items = items;
        this.duration = duration;
        this.onClose = onClose;
        this.style = style;
        this.maxLines = maxLines;
    }

    @Override
    public final Object h(Object composerObj, Object flagsObj) {
        le0 composer = (le0) composerObj;
        ((Integer) flagsObj).getClass();
        // The stored maxLines int is used only here, ORed with 1, to derive the flags argument.
        int changedFlags = sn3.a(this.maxLines | 1);
        AppIconComponents.drawAppIconProgressPanel(this.title, this.config, this.items, this.duration, this.onClose, this.style, composer, changedFlags);
        return v72.a;
    }
}
