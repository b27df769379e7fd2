package tracking

/** Worker that hands gimbal-side tracking to the phone; the camera screen keeps one slot for it. */
class DeviceToPhoneWorker
