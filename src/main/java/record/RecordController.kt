package record

/** Recording controller slot of the camera screen; the screen only holds a reference. */
class RecordController
