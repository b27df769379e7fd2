/*
 * Callback that receives a chosen piece of text.
 */
package com.calvetec.hohempro.view;

public interface OnTextSelectListener {
    void onTextSelected(String text);
}
