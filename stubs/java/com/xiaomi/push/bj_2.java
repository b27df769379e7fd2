// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// A push-service task.
package com.xiaomi.push;

public abstract class bj_2 implements Runnable {
}
