// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Packet header of a sent message.
package com.xiaomi.push;

public class gt {
}
