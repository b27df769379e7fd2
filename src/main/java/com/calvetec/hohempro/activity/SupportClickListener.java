/*
 * Click listener for SupportActivity2022 whose mode picks the target: 0 opens the product
 * documents, 1 opens FqaMainActivity, and any other mode launches another installed app by package
 * name. The intents for modes 0 and 1 have their flags replaced with CLEAR_TOP, so an existing
 * instance in the task is reused and the activities above it are closed.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.media4.AppManager;

public final class SupportClickListener implements View.OnClickListener {
    public final int mode;
    public final SupportActivity2022 activity;

    public SupportClickListener(SupportActivity2022 supportActivity2022, int i) {
        this.mode = i;
        this.activity = supportActivity2022;
    }

    @Override
    public final void onClick(View view) {
        SupportActivity2022 supportActivity2022 = this.activity;
        switch (this.mode) {
            case 0: {
                // With no documents nothing happens; exactly one document opens LookAtPDFActivity2
                // directly, and more than one opens ProductPDFListActivity with the whole list.
                if (supportActivity2022.extraItems.size() > 0) {
                    Intent intent = new Intent();
                    if (supportActivity2022.extraItems.size() == 1) {
                        intent.setClass(supportActivity2022.currentActivity, LookAtPDFActivity2.class);
                        // The single item is sent as a Parcelable, so items must implement
                        // Parcelable; the product type list is added only when it is present.
                        intent.putExtra("productInfoEntityInfo", (Parcelable) supportActivity2022.extraItems.get(0));
                        if (supportActivity2022.productTypeList != null) {
                            intent.putParcelableArrayListExtra("productTypeEntityList", supportActivity2022.productTypeList);
                        }
                        AppManager.getInstance().getClass();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        supportActivity2022.currentActivity.startActivity(intent);
                        return;
                    }
                    intent.setClass(supportActivity2022.currentActivity, ProductPDFListActivity.class);
                    intent.putParcelableArrayListExtra("psdListInfo", supportActivity2022.extraItems);
                    AppManager.getInstance().getClass();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    supportActivity2022.currentActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 1: {
                int i = SupportActivity2022.DEFAULT_STATE;
                Intent intent = new Intent();
                intent.setClass(supportActivity2022, FqaMainActivity.class);
                AppManager.getInstance().getClass();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                supportActivity2022.startActivity(intent);
                return;
            }
            default: {
                int i = SupportActivity2022.DEFAULT_STATE;
                try {
                    // When the package is not installed the launch intent is null, so the
                    // getComponent call throws and the catch only prints the trace, and nothing
                    // opens.
                    Intent launchIntentForPackage = supportActivity2022.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    // A new MAIN/LAUNCHER intent aimed at that component, with NEW_TASK, starts
                    // the app in its own task as if it had been opened from the launcher.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntentForPackage.getComponent());
                    supportActivity2022.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
