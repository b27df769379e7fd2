package reflect;

/** How much of a type or member name is printed: short (simple names), middle or long (qualified). */
public enum NameFormat {
    SHORT,
    DEFAULT,
    LONG
}
