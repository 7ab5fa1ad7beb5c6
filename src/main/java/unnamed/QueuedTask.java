package unnamed;

// Runs a TaskRequest on its host's queue (posted by TaskRunnable case 1).
public final class QueuedTask implements Runnable {
    public final TaskRequest request;
    public final TaskHost host;

    public QueuedTask(TaskRequest request, TaskHost host) {
        this.request = request;
        this.host = host;
    }

    @Override
    public void run() {
        request.run();
    }
}
