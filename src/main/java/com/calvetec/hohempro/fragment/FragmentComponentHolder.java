/*
 * Empty interface. MeFragment casts its generated component to this type before casting it to
 * FragmentInjector.
 */
package com.calvetec.hohempro.fragment;

public interface FragmentComponentHolder {}
