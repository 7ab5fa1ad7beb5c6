/*
 * A task type that adds nothing to TaskBase; its constructor only forwards the context and step
 * parameters.
 */
package unnamed;

public final class SequenceStep extends TaskBase {
    public SequenceStep(TaskContext context, TaskParam[] steps) {
        super(context, steps);
    }
}
