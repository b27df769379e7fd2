package com.calvetec.hohempro.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Overrides nothing, so every page change falls through to the base callback's empty methods.
 */
public final class PdfPageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
