package callbacks;

/** Download task run for a tutorial or upgrade file; holds the manager that started it. */
public class TutorialDownloadTask {
    public final Object manager;

    public TutorialDownloadTask(Object manager) {
        this.manager = manager;
    }
}
