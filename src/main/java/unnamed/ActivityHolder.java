package unnamed;

/** Holds the activity that a teletype connection reports to. */
public class ActivityHolder {
    public Object activity;

    public ActivityHolder() {
    }

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }
}
