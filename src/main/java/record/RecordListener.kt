package record

/** Listener of recording events; the camera screen keeps one slot for it. */
interface RecordListener
