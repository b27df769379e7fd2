/*
 * Wraps an int as a category that compares by value, with five shared instances for 0 through 4.
 * Equality and hashing use only the int, so a newly built Category(2) equals THIRD and lands in
 * the same hash bucket.
 */
package ble.common;

import java.util.Arrays;

public final class Category {
    public static final Category FIRST = new Category(0);
    public static final Category SECOND = new Category(1);
    public static final Category THIRD = new Category(2);
    public static final Category FOURTH = new Category(3);
    public static final Category FIFTH = new Category(4);

    public final int value;

    public Category(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so comparing with null or another type returns false rather
        // than throwing.
        if (o == null || getClass() != o.getClass()) return false;
        Category category = (Category) o;
        return value == category.value;
    }

    @Override
    public int hashCode() {
        // Boxes the value into a one-element array, which keeps the hash consistent with equals
        // for equal values.
        return Arrays.hashCode(new Object[]{value});
    }
}
