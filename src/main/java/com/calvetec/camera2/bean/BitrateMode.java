package com.calvetec.camera2.bean;

/** Encoder bitrate modes, in the order of MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ, _VBR, _CBR. */
public enum BitrateMode {
    ConstantQuality,
    VariableBitrate,
    ConstantBitrate
}
