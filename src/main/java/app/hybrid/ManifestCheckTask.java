/*
 * A Runnable whose work is picked by the mode fixed at construction. Mode 0 calls
 * MessageHandleService.a with the stored context. Any other mode loads the app's own PackageInfo
 * and runs three ButtonComponent checks in order: application, package, then components.
 */
package app.hybrid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xiaomi.mipush.sdk.MessageHandleService;

import component.ButtonComponent;

public final class ManifestCheckTask implements Runnable {
	public final int mode;
	public final Context context;

	public ManifestCheckTask(Context context, int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public final void run() {

		switch (this.mode) {
		case 0:
			MessageHandleService.a(this.context);
			return;

		default:
			Context context = this.context;
			try {
				// The flags decide which parts of the PackageInfo get filled in before it is
				// handed to checkPackage and checkComponents.
				PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
						PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_PERMISSIONS);
				ButtonComponent.checkApplication(context);
				ButtonComponent.checkPackage(context, pkgInfo);
				ButtonComponent.checkComponents(context, pkgInfo);
			} catch (Throwable throwable) {
				Log.e("ManifestChecker", "", throwable);
			}
			return;
		}
	}
}
