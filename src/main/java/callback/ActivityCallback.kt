package callback

/** Marks the activity that hosts camera callbacks; users cast it back to the activity. */
interface ActivityCallback
