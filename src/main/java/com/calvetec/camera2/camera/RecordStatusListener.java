/*
 * Callback that receives recording status updates as RecordStatus values.
 */
package com.calvetec.camera2.camera;

/**
 * desc：录制状态监听
 */
public interface RecordStatusListener {
    void onRecordStatus(RecordStatus status);
}
