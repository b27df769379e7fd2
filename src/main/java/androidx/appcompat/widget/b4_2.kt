package androidx.appcompat.widget

import com.google.firebase.installations.local.PersistedInstallation
import db.PersistedInstallationEntry
import app.util2.ValueUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class b4_2 {
  @JvmField var l: Any? = null

  @JvmField var I: Any? = null

  @JvmField var o: Any? = null

  @JvmField var a: Any? = null

  @JvmField var b: Any? = null

  @JvmField var c: Serializable? = null

  @JvmField var d: Any? = null

  constructor()

  constructor(i: Int) {
    when (i) {
      2 -> {
        this.l = AtomicBoolean()
        I = null
        // Capacity 16 with load factor 1.0 lets each map hold 16 entries before it resizes.
        o = HashMap<Any?, Any?>(16, 1.0f)
        a = HashMap<Any?, Any?>(16, 1.0f)
        b = HashMap<Any?, Any?>(16, 1.0f)
        c = HashMap<Any?, Any?>(16, 1.0f)
        d = null
      }
      else -> {
        // Static reads kept for class initialization
        androidx.collection.a0_2.l
        this.l = androidx.collection.v_2<Any, Any>()
        I = androidx.compose.foundation.lazy.layout.y_2.l
        androidx.collection.d0_2.l
        o = androidx.collection.w_2<Any>()
        a = ArrayList<Any?>()
        b = ArrayList<Any?>()
        c = ArrayList<Any?>()
        d = ArrayList<Any?>()
      }
    }
  }

  fun I(status: PersistedInstallation.RegistrationStatus?) {
    if (status == null) {
      throw NullPointerException("Null registrationStatus")
    }
    this.I = status
  }

  fun l(): PersistedInstallationEntry {
    // Collects the name of every missing required field so a single exception reports them all.
    // For example, with no status and no b the message is "Missing required properties:
    // registrationStatus expiresInSecs".
    var str =
        "" +
            if (I == null) {
              " registrationStatus"
            } else {
              ""
            }
    if (b == null) {
      str = str + " expiresInSecs"
    }
    if (c == null) {
      str = ValueUtils.ValueUtils(str, " tokenCreationEpochInSecs")
    }
    if (str.isNotEmpty()) {
      throw IllegalStateException("Missing required properties:$str")
    }
    // The l, o, a and d slots are optional and pass through as null when unset.
    return PersistedInstallationEntry(
        l as String?,
        I as PersistedInstallation.RegistrationStatus?,
        o as String?,
        a as String?,
        b as Long?,
        c as Long?,
        d as String?)
  }

  @Suppress("UNCHECKED_CAST")
  fun o(item: androidx.compose.foundation.lazy.staggeredgrid.b0_2) {
    val key = item.I
    val info = (l as androidx.collection.v_2<Any, Any>).I(key)!!
        as androidx.compose.foundation.lazy.staggeredgrid.l_2
    throw NullPointerException()
  }
}
