/*
 * Declares no members of its own, so it adds nothing beyond what g_2.b_2 supplies.
 */
package app.hybrid;

import com.xiaomi.push.service.g_2;

public final class EmptyServiceCallback implements g_2.b_2 {}
