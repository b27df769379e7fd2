package com.calvetec.hohempro.view;

/**
 * The rounded outline of the example video views; see RoundedOutlineProvider.
 */
public class OutlineProvider extends RoundedOutlineProvider {
    public OutlineProvider(int kind) {
        super(kind);
    }
}
