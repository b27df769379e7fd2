package com.calvetec.hohempro.view;

import android.view.View;

/**
 * Told which view of a dialog or panel was tapped.
 */
public interface ViewEventListener extends View.OnClickListener {
}
