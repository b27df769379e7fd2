/*
 * cancel detaches l: it removes l from app.drawable.I, clears I.o after calling l.l() if I.o
 * points at l, drops this from l.I, then runs and clears l.o.
 */
package androidx.activity

class a0_2(
    @JvmField val I : c0_2,
    @JvmField val l : p_2
) : o_2 {
    override fun cancel() {
        val d = this.I
        app.drawable.I.remove( this.l )
        if ( d.o == this.l ) {
            this.l.l(  )
            d.o = null
        }
        this.l.I.remove( this )
        this.l.o?.let { (it as Function0<*>).invoke() }
        this.l.o = null
    }
}
