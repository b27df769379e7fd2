/*
 * Push-callback message model built on the push SDK's BaseMode. It carries a command, content, app
 * package, response code and mini-program package, reports a fixed type code, and renders these
 * fields through toString.
 */
package app.push.result;

import androidx.compose.foundation.text.x1_2;

import com.heytap.msp.push.mode.BaseMode;

public final class CallbackResult extends BaseMode {
    public int command;
    public String content;
    public String appPackage;
    public int responseCode;
    public String miniProgramPkg;

    @Override
    public final int getType() {
        // Fixed type code returned for every instance; no field affects it.
        return 4105;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CallBackResult{, mRegisterID='");
        sb.append((String) null);
        sb.append("', mSdkVersion='");
        sb.append((String) null);
        sb.append("', mCommand=");
        sb.append(this.command);
        sb.append("', mContent='");
        sb.append(this.content);
        sb.append("', mAppPackage=");
        sb.append(this.appPackage);
        sb.append("', mResponseCode=");
        sb.append(this.responseCode);
        sb.append(", miniProgramPkg=");
        return x1_2.y(sb, this.miniProgramPkg, '}');
    }
}
