/*
 * Abstract subclass of ContentCaptureBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractContentCaptureBase
extends ContentCaptureBase {
}
