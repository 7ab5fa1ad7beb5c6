/*
 * Pairs HoverIcons.defaultIcon with an icon reference. createSession builds a HoverIconNode from
 * both, and bindSession updates an existing node in place so it can be reused.
 */
package unnamed;

public final class StylusHoverIconElement extends SessionBase {
    public final IconRef icon;

    public StylusHoverIconElement(IconRef iconRef) {
        this.icon = iconRef;
    }

    @Override
    public final Session createSession() {
        return new HoverIconNode(HoverIcons.defaultIcon, this.icon);
    }

    @Override
    public final void bindSession(Session session) {
        HoverIconNode node = (HoverIconNode) session;
        HoverIcon defaultIcon = HoverIcons.defaultIcon;
        // The change hook runs only when the icon actually changed and the node is attached; a
        // detached node just takes the new value.
        if (!ObjectUtils.areEqual(node.hoverIcon, defaultIcon)) {
            node.hoverIcon = defaultIcon;
            if (node.isAttached) {
                node.onHoverIconChanged();
            }
        }
        node.iconSource = this.icon;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash depends only on whether icon is null, so equal elements always hash equally.
        return (1022 * 31 + 1237) * 31 + (this.icon == null ? 0 : 905970895);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StylusHoverIconElement) && HoverIcons.defaultIcon
                .equals(HoverIcons.defaultIcon) && ObjectUtils.areEqual(this.icon,
                ((StylusHoverIconElement) obj).icon);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "StylusHoverIconModifierElement(icon=" + HoverIcons.defaultIcon
                + ", overrideDescendants=false, touchBoundsExpansion=" + this.icon + ")";
    }
}
