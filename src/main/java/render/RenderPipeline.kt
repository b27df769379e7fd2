package render

/** The preview render pipeline; the camera screen only holds a reference. */
class RenderPipeline
