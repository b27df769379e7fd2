package moment

/** The gimbal move that one segment of a segmented moment runs while it records. */
open class MomentCommand
