package unnamed;

// A request that TaskRunnable case 1 hands to a TaskHost's queue.
public interface TaskRequest extends Runnable {
}
