/*
 * Declares an interface with no methods or constants.
 */
package app.bluetooth2;

public interface BleScanListener
{
}
