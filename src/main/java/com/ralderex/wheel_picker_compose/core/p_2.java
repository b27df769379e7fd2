/*
 * An abstract base pairing a LocalDate with an int index, both fixed at construction.
 */
package com.ralderex.wheel_picker_compose.core;

import java.time.LocalDate;

public abstract class p_2 {
    public final LocalDate l;
    public final int I;

    public p_2(LocalDate date, int index) {
        this.l = date;
        this.I = index;
    }
}
