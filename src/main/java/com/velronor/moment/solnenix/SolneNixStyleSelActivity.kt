/*
 * Hilt-injected activity that hosts a SolneNixStyleSelectionFragment in fl_container. When the
 * launching intent has the "arg_fragment_parent" string extra, it is passed on as a fragment
 * argument. The fragment instance is kept so that each window-insets callback can reach its view
 * model after the base handling.
 */
package com.velronor.moment.solnenix

import android.os.Bundle
import com.velronor.moudle.camera.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.WindowInsetsCompat

@AndroidEntryPoint
class SolneNixStyleSelActivity : Hilt_SolneNixStyleSelActivity() {
    lateinit var solneNixStyleSelFragment: SolneNixStyleSelectionFragment

    override fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        super.applyWindowInsets(windowInsets)
        // The fragment is lateinit, so an insets callback before onCreate assigns it would throw.
        solneNixStyleSelFragment.viewModel.errorMessage.value = windowInsets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_same_style_sel)

        solneNixStyleSelFragment = if (intent.hasExtra("arg_fragment_parent")) {
            // !! throws if the extra is present but null or not a string.
            val argFragmentParent = intent.getStringExtra("arg_fragment_parent")!!
            SolneNixStyleSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_fragment_parent", argFragmentParent)
                }
            }
        } else {
            SolneNixStyleSelectionFragment()
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container, such as one restored after
        // recreation, and puts in this new instance.
        transaction.replace(R.id.fl_container, solneNixStyleSelFragment)
        transaction.commit()
    }
}
