package merger

/** Exporter of a merged template video; the camera screen only holds a reference. */
class MergerExporter
