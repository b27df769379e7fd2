package com.velronor.moudle.camera;

import com.velronor.moudle.camera.bean.InceptionBean;
import com.velronor.moudle.camera.bean.RecordItem;

/** A timed inception-style shot: started with its record item, counted down, run and cancelled. */
public interface InceptionPattern {
    void start(RecordItem item, InceptionBean bean);

    void startCountdown();

    void onFinish();

    void cancel();

    long getDuration();

    boolean isRunning();
}
