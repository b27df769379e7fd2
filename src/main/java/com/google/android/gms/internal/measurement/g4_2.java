package com.google.android.gms.internal.measurement;

/**
 * A measurement configuration flag definition (stand-in: no measurement library is served): its
 * factory, name, default value and kind (0 long, 1 boolean, 3 string). d is the shared factory
 * state that definitions are created under.
 */
public final class g4_2 {
    public static final Object d = new Object();

    public final Object factory;
    public final String name;
    public final Object defaultValue;
    public final int kind;

    public g4_2(Object factory, String name, Object defaultValue, int kind) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}
