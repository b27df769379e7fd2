package com.velronor.camera.fragment.guides;

/** Layout of a guide step: its start page, the running hint and the end page. */
public enum V3GuideViewType {
    TYPE_START,
    TYPE_RUNNING,
    TYPE_END
}
