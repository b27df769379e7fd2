/*
 * Abstract base that joins DataQueue with a_2 and adds nothing else.
 */
package app.shared.contracts;

import androidx.room.a_2;

import data.DataQueue;

public abstract class SharedContractImpl implements DataQueue, a_2 {
}
