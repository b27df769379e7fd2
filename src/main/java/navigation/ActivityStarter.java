package navigation;

/** Process-wide starter that screens hand to the activity-launch helper when they open another screen. */
public final class ActivityStarter {
    public static volatile ActivityStarter instance;

    public static ActivityStarter getInstance() {
        if (instance == null) {
            synchronized (ActivityStarter.class) {
                if (instance == null) {
                    instance = new ActivityStarter();
                }
            }
        }
        return instance;
    }
}
