/*
 * Callback through which a listener receives each new orientation type when it changes.
 */
package app.orientation;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

public interface OrientationListener {
    /**
     * 通知监听者orientation的变化
     *
     * @param orientationType 当前的orientation
     */
    void onOrientationChanged(OrientationType orientationType);
}
