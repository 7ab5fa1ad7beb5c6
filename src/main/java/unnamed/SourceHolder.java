/*
 * Wraps one SourceData as a SourceContainer, fixed once constructed.
 */
package unnamed;

public final class SourceHolder implements SourceContainer {
   public final SourceData source;

   public SourceHolder(final SourceData source) {
      this.source = source;
   }
}
