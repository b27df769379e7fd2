/*
 * An empty marker interface; b_2 is its only implementation shown.
 */
package com.ralderex.wheel_picker_compose.core;

public interface j_2 {
}
