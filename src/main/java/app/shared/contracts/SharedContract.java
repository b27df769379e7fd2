/*
 * Abstract base combining DataQueue and a_2, with no members of its own.
 */
package app.shared.contracts;

import androidx.room.a_2;

import data.DataQueue;

public abstract class SharedContract implements DataQueue, a_2 {
}
