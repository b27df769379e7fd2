package com.velronor.remote

import androidx.fragment.app.i0_2

/**
 * Abstract base extending i0_2 with no members of its own.
 */
abstract class RemoteBaseFragment : i0_2()
