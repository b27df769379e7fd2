package gesture

/** Marks the screen that takes gesture results of the vision engine; the engine casts it back. */
interface GestureCallback
