package moment

/** One storyboard (shot) entry of a take-same template list. */
class StoryboardBean(@JvmField val index: Int)
