/*
 * Empty interface that declares no methods, so implementers take on no obligations.
 */
package com.calvetec.hohempro.fragment;

public interface FragmentCallbacks {
}
