/*
 * Supplies an Object on demand through one no-argument get call.
 */
package util.provider;

public interface ObjectProvider {
    Object get();
}
