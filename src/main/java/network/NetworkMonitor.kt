package network

/** Network watcher of the camera screen; the screen only holds a reference. */
class NetworkMonitor
