/*
 * Captures the touch position, progress and swipe edge of a platform BackEvent as fields fixed at
 * construction, and prints them in toString.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat {
    @JvmField val touchX : Float
    @JvmField val touchY : Float
    @JvmField val progress : Float
    @JvmField val swipeEdge : Int

    /**
     * Each of the four values is read once through the object held in l_2.l and never updated.
     */
    constructor(backEvent : BackEvent) {
        val helper = l_2.l
        val touchX = helper.a(backEvent)
        val touchY = helper.b(backEvent)
        val progress = helper.I(backEvent)
        val swipeEdge = helper.o(backEvent)
        val touchX1 = touchX
        val touchY1 = touchY
        val progress1 = progress
        val swipeEdge1 = swipeEdge
        this.touchX = touchX1
        this.touchY = touchY1
        this.progress = progress1
        this.swipeEdge = swipeEdge1
    }

    /**
     * The builder, swipeEdge and the closing brace are handed together to l_2.v.
     */
    override fun toString() : String {
        return androidx.privacysandbox.ads.adservices.java.internal.l_2.v(
            StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
                .append(", progress=").append(this.progress).append(", swipeEdge="),
            this.swipeEdge,
            '}'
        )
    }
}
