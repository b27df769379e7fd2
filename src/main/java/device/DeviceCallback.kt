package device

/** Marks the screen that takes device (gimbal) messages; the senders cast it back. */
interface DeviceCallback
