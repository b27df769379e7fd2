package routing;

/** Current audio routing state of the external microphone (0 until a route is chosen). */
public final class RoutingDecoratorImpl {
    public static volatile int state;

    private RoutingDecoratorImpl() {
    }
}
