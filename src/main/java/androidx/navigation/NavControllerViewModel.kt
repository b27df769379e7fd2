/*
 * A ViewModel that keeps one ViewModelStore per string key. When I() runs, each store's l() is
 * called and then the map is emptied. toString names the instance by identity hash and lists the
 * keys.
 */
package androidx.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {

    @JvmField
    val a = LinkedHashMap<String, ViewModelStore>()

    public override fun I() {
        // Each store is handled before the map is cleared, so none is dropped unvisited.
        a.values.forEach { store -> store.l() }
        a.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        val storeIterator = a.keys.iterator()
        while (storeIterator.hasNext()) {
            sb.append(storeIterator.next())
            if (storeIterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        val b: z_2 = z_2(0)
    }
}
