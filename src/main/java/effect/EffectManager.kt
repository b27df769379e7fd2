package effect

/** Manager of preview effects; the camera screen keeps a slot for it. */
class EffectManager
