/*
 * Abstract generic DataQueue that adds no members of its own.
 */
package app.network;

public abstract class BaseCallback<T> extends DataQueue<T> {

}
