// Stub: stands in for a class of the Xiaomi client-report SDK (not served); plain stand-in.
// Processor of report items.
package com.xiaomi.clientreport.processor;

public interface a_2 {
    /** Takes one report item (event or performance item) for the next upload. */
    void a(Object item);
}
