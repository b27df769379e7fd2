package socket

/** A message of the remote-control socket; the camera screen keeps the last one. */
class SocketMessage
