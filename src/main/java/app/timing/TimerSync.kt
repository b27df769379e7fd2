package app.timing

/** Lock object that timer work synchronizes on (TaskRunner locks its class). */
object TimerSync
