package com.calvetec.hohempro.baselib.utils;

/** Marker interface. */
public interface VideoBitrateMode {}
