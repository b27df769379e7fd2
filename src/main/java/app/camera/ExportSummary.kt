package app.camera

/** Holds the outcome of a finished SolneNix export. */
class ExportSummary(@JvmField val exportOutcome: Any?)
