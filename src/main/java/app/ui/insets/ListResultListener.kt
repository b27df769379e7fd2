package app.ui.insets

import java.util.ArrayList

/** Told the list a check produced; an empty list means nothing was found wanting. */
interface ListResultListener {
    fun onListResult(items: ArrayList<*>)
}
