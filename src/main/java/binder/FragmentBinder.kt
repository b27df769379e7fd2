package binder

import androidx.fragment.app.Fragment

/** Holds the fragment a result is delivered to. */
class FragmentBinder(@JvmField val fragment: Fragment)
