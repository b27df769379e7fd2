package app.logging.args;

import org.slf4j.helpers.a_2;

/**
 * Plain mutable holder; both fields start null and are never checked.
 */
public final class ArgumentBundle {
    public a_2 formatter;
    public Object[] arguments;
}
