/*
 * Small tagged record whose kind decides what its fields mean: 0 is an empty value, 1 is a view
 * over a TextData's offsets and items arrays, and 2 is a start-end range over a TextSource with a
 * prevOffset. The public int fields are mutable and reused across kinds.
 */
package unnamed;

public final class SelectionInfo {
    public int start;
    public int end;
    public final byte kind;
    public int prevOffset;
    public Object source;
    
    public SelectionInfo() {
        this.kind = 0;
    }
    
    public SelectionInfo(final int start, final int end, final int prevOffset, final TextSource source) {
        super();
        this.kind = 2;
        this.start = start;
        this.end = end;
        this.prevOffset = prevOffset;
        this.source = source;
    }
    
    public SelectionInfo(final TextData source) {
        super();
        this.kind = 1;
        this.source = source;
    }
    
    /**
     * For kind 1, end and prevOffset serve as base positions into offsets and items; the kind-1
     * constructor leaves both at 0.
     */
    public final int length() {
        return this.prevOffset - this.end;
    }
    
    public final int getIndexAt(final int n) {
        return ((TextData)this.source).offsets[this.end + n];
    }
    
    public final Object getValueAt(final int n) {
        return ((TextData)this.source).items[this.prevOffset + n];
    }
    
    public final Position createPosition(final int n) {
        // Casts source to TextSource, so it applies to kind 2. It pairs the offset with its line
        // from OffsetUtils.lineAt.
        return new Position(n, OffsetUtils.lineAt((TextSource)this.source, n));
    }
    
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                return "";
            }
            case 2: {
                final StringBuilder sb = new StringBuilder("SelectionInfo(id=1, range=(");
                sb.append(this.start);
                sb.append('-');
                sb.append(OffsetUtils.lineAt((TextSource)this.source, this.start));
                sb.append(',');
                sb.append(this.end);
                sb.append('-');
                sb.append(OffsetUtils.lineAt((TextSource)this.source, this.end));
                sb.append("), prevOffset=");
                return CaseUtils.appendAndClose(sb, this.prevOffset, ')');
            }
            default: {
                return super.toString();
            }
        }
    }
}
