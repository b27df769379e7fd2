// Stub: stands in for RcspAuth of the JieLi OTA SDK (vendor AAR, not served); plain stand-in for the device authentication, which needs the device.
package com.jieli.jl_bt_ota.impl;

import java.util.ArrayList;
import java.util.List;

public class RcspAuth {
    /** Listeners told when a device passes authentication. */
    public final List<Object> mOnRcspAuthListeners = new ArrayList<>();
}
