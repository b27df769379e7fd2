package di;

/** Entry point of the application's singleton component: GoProApp reads its component through it. */
public interface DialogLayoutUtils {
}
