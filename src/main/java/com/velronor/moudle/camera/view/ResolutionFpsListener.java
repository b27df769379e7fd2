/*
 * Callback receiving a chosen ResolutionInfo and FpsInfo pair together with a boolean flag.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.bean.FpsInfo;
import com.velronor.moudle.camera.bean.ResolutionInfo;

public interface ResolutionFpsListener {

  void onModeSelected(boolean b, ResolutionInfo resolutionInfo, FpsInfo fpsInfo);
}
