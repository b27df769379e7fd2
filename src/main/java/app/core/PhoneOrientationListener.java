/*
 * Sorts each reported angle into one of four 79-degree bands around 0, 90, 180 and 270, and posts
 * the new OrientationType on EventBus only when it differs from owner.orientation.
 */
package app.core;

import android.content.Context;
import android.view.OrientationEventListener;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

/**
 * Turns raw sensor angles into an OrientationType and pushes it to owner.orientation.
 */
public final class PhoneOrientationListener extends OrientationEventListener {
    /**
     * Starts as PORTRAIT and otherwise keeps the last matched band.
     */
    public OrientationType orientationType = OrientationType.PORTRAIT;
    public final AppConfig owner;

    public PhoneOrientationListener(AppConfig owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Between the bands nothing matches and the previous type stays: 45 keeps whatever an
        // earlier 30 or 60 gave, and so does -1, which OrientationEventListener reports when the
        // angle is unknown.
        if ((orientation >= 0 && orientation < 40) || Math.abs(orientation - 360) < 40) {
            orientationType = OrientationType.PORTRAIT;
        } else if (Math.abs(orientation - 270) < 40) {
            orientationType = OrientationType.LANDSCAPE;
        } else if (Math.abs(orientation - 180) < 40) {
            orientationType = OrientationType.REVERSE_PORTRAIT;
        } else if (Math.abs(orientation - 90) < 40) {
            orientationType = OrientationType.REVERSE_LANDSCAPE;
        }
        AppConfig appConfig = owner;
        // Compared with the owner's value, so repeated angles within one band post nothing; the
        // posted event is the type itself.
        if (appConfig.orientation != orientationType) {
            appConfig.orientation = orientationType;
            MediaFileUtils.logDebug("PhoneOrientationManager", "onOrientationChanged: currentOrientationType = " + orientationType);
            org.greenrobot.eventbus.EventBus.getDefault().post(orientationType);
        }
    }
}
