package composeutil

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/** Library composables for lowered code that holds its Composer and cannot call them itself. */
object ComposeUtils {

    @Suppress("UNCHECKED_CAST")
    private fun <T> inComposer(composer: Composer, body: @Composable () -> T): T =
        (body as Any as (Composer, Int) -> T).invoke(composer, 1)

    /** Runs a library or source-level composable [body] in [composer], as its compiled caller would. */
    @JvmStatic
    fun call(composer: Composer, body: @Composable () -> Unit) = inComposer(composer, body)

    /** The value a library or source-level composable [body] gives in [composer]. */
    @JvmStatic
    fun <T> get(composer: Composer, body: @Composable () -> T): T = inComposer(composer, body)

    /** BackHandler(enabled, onBack): while composed and [enabled], system back runs [onBack]. */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer) =
        inComposer(composer) { BackHandler(enabled, onBack) }

    /** The value of [data] as a State, [initial] until it holds a value. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun collectAsState(data: LiveData<*>, initial: Any?, composer: Composer): State<Any?> =
        inComposer(composer) { (data as LiveData<Any?>).observeAsState(initial) }

    /** A NavHostController remembered across recompositions. */
    @JvmStatic
    fun rememberNavController(composer: Composer): NavHostController =
        inComposer(composer) { rememberNavController() }

    /** material3 Scaffold with a top bar, a container colour (packed) and the padded content. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun scaffold(modifier: Modifier, topBar: Function2<*, *, *>, containerColor: Long, content: Function3<*, *, *, *>, composer: Composer) {
        val top = topBar as (Composer, Int) -> Unit
        val body: (PaddingValues, Composer, Int) -> Unit = androidx.compose.runtime.lambdaOf(content)
        inComposer(composer) {
            Scaffold(
                modifier = modifier,
                topBar = { top(currentComposer, 0) },
                containerColor = Color(containerColor.toULong()),
            ) { padding -> body(padding, currentComposer, 0) }
        }
    }
}
