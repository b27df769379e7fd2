package sensor

/** The sensors of the camera screen; its class monitor orders pausing against sensor work. */
object SensorHub
