/*
 * Callback that receives a newly chosen MagicStickInfo.Type.
 */
package adapter;

import com.velronor.moudle.camera.bean.MagicStickInfo;

public interface MagicStickListener {
    void onMagicStickTypeChanged(MagicStickInfo.Type type);
}
