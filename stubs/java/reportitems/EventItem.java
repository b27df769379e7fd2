// Stub: stands in for an event item of the Xiaomi client-report SDK (not served); plain value type.
package reportitems;

public class EventItem {
}
