// Stub: stands in for a performance item of the Xiaomi client-report SDK (not served); plain value type.
package reportitems;

public class PerfItem {
}
