/*
 * Groups a SubstituteLogger with an Object array in two public mutable fields, without copying or
 * checks.
 */
package app.logging.args;

import org.slf4j.helpers.SubstituteLogger;

public final class ArgumentBundle {
    public SubstituteLogger formatter;
    public Object[] arguments;
}
