package lens

/** Marks the screen that the lens helper reports lens changes to; the helper casts it back. */
interface LensHelperListener
