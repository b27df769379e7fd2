package com.calvetec.hohempro.view;

/** Marks a callback that opens another screen when it fires (ViewCallbackAdapter). */
public interface ActivityStarter {
}
