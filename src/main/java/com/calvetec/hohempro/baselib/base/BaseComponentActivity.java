package com.calvetec.hohempro.baselib.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the Compose screens (sign-in, image, bind device, video player, web view).
 */
public abstract class BaseComponentActivity extends FragmentActivity {
}
