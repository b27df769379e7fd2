/*
 * Runs an activity's setup when its context becomes available, choosing the path by a fixed type.
 * Type 0 treats the activity as the splash screen and any other type treats it as the home screen,
 * whose inject method is called.
 */
package app.home;

import com.velronor.pro.activity.HomeProActivity;
import com.velronor.pro.activity.SplashProActivity;
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallback implements OnContextAvailableListener {
    public final int  callbackType;
    public final BaseResetFontActivity activity;    
    public ActivityCallback(BaseResetFontActivity activity ,int type) {
        this.callbackType = type;
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
       // The cast assumes a type-0 callback is only registered on a SplashProActivity; any other
       // type needs a HomeProActivity.
       if (this.callbackType == 0) {
                    SplashProActivity splashActivity = (SplashProActivity) this.activity;
                    // The started flag is set before the component is fetched, so a second
                    // callback on the same splash activity does nothing.
                    if (!splashActivity.hasStarted) {
                        splashActivity.hasStarted = true;
                        splashActivity.getComponent().getClass();
                    }
                    return;
        } 
        ((HomeProActivity) this.activity).inject();
    }
}
