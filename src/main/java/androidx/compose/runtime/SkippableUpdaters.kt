@file:JvmName("SkippableUpdaters")

package androidx.compose.runtime

/** SkippableUpdater(composer), boxed, as lowered code hands it to a modifier materializer. */
fun t2_2(composer: Composer): Any = SkippableUpdater<Any>(composer)
