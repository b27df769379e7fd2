package com.velronor.remote

import androidx.fragment.app.Fragment

/**
 * Abstract base extending Fragment with no members of its own.
 */
abstract class RemoteBaseFragment : Fragment()
