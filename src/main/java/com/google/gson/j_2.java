package com.google.gson;

/**
 * Type that the shrinker left in this package and that app.handler.DispatchAdapter implements; no
 * member of it is called, so it declares none.
 */
public interface j_2 {
}
