/*
 * Holds a string key, an x_2 resource and mutable state in a FilterRequest built with 32769.
 */
package app.render2

import kotlinx.coroutines.internal.x_2
import effect.FilterRequest

class ResourceRequest(
    id: String,
    resource: x_2,
    state: Int
) : FilterRequest(32769) {

    @JvmField var state: Int = state
    @JvmField val key: String =  id

    @JvmField val resource: x_2 = resource
}
