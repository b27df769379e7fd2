package device

/** Controller of the connected device; the camera screen keeps a slot for it. */
class DeviceController
