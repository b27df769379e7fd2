package com.calvetec.camera2.bean;

/** Panorama shot kinds: the sweep angles, the 3x3 grid and the magic clone. */
public enum PanoramaType {
    DEFAULT,
    A120,
    A180,
    A240,
    A360,
    GRID_3X3,
    MAGIC_CLONE
}
