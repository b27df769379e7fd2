/*
 * Builds and shows a dialog that explains which permissions were refused.
 * showPermissionRefuseDialog maps each refused permission name to a PermissionType and adds one
 * bulleted line per type. It puts that list and an app name into a localized template split on
 * "%@". The result is shown in a LandscapeDialog with cancel and settings buttons. The class also
 * serves as a MaterialDialog button callback that dismisses on positive or negative, but the
 * static method passes a CallbackDispatcher rather than this class.
 */
package com.calvetec.hohempro.baselib.Permission;

import app.callbacks.CallbackDispatcher;

import android.Manifest;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.permissions.permission.base.IPermission;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.HashSet;
import java.util.List;

import app.dialog.LandscapeDialog;

public final class PermissionDialogUtil implements MaterialDialog.SingleButtonCallback {
    /** Permission groups; each group gets one line in the refusal message. */
    public enum PermissionType {
        LOCATION, BLUETOOTH, CAMERA, AUDIO, STORAGE
    }

    public static void showPermissionRefuseDialog(Context context, List<IPermission> permissionList) {
        // Records the types already listed, so permissions of one group give a single line. For
        // example, [BLUETOOTH_SCAN, BLUETOOTH_CONNECT, CAMERA] yields "\n· <Bluetooth>\n·
        // <Camera>\n".
        HashSet<PermissionType> permissionTypeSet = new HashSet<>(permissionList.size());
        // The leading newline starts the bullet list on its own line after the template's text.
        StringBuilder descBuilder = new StringBuilder("\n");
        for (int i = 0; i < permissionList.size(); i++) {
            String permissionName = permissionList.get(i).E0();
            MediaFileUtils.logDebug("PermissionDialogUtil", "showCameraPermissionRefuseDialog: name = " + permissionName);
            // A switch on a String throws NullPointerException if the name is null. Names not
            // listed in any case fall to default and add no line; for example,
            // ACCESS_COARSE_LOCATION is ignored and only ACCESS_FINE_LOCATION counts as location.
            switch (permissionName) {
                case Manifest.permission.ACCESS_FINE_LOCATION: {
                    if (!permissionTypeSet.contains(PermissionType.LOCATION)) {
                        descBuilder.append("· " + context.getString(R.string.HH_Authority_Permission_Location) + "\n");
                        permissionTypeSet.add(PermissionType.LOCATION);
                    }
                }
                break;

                case Manifest.permission.BLUETOOTH_CONNECT:
                case Manifest.permission.BLUETOOTH_ADVERTISE:
                case Manifest.permission.BLUETOOTH_SCAN: {
                    if (!permissionTypeSet.contains(PermissionType.BLUETOOTH)) {
                        descBuilder.append("· " + context.getString(R.string.HH_Authority_Permission_Bluetooth) + "\n");
                        permissionTypeSet.add(PermissionType.BLUETOOTH);
                    }
                }
                break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO:
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                    if (!permissionTypeSet.contains(PermissionType.STORAGE)) {
                        descBuilder.append("· " + context.getString(R.string.HH_Authority_Permission_Album) + "\n");
                        permissionTypeSet.add(PermissionType.STORAGE);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    if (!permissionTypeSet.contains(PermissionType.CAMERA)) {
                        descBuilder.append("· " + context.getString(R.string.HH_Authority_Permission_Camera) + "\n");
                        permissionTypeSet.add(PermissionType.CAMERA);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (!permissionTypeSet.contains(PermissionType.AUDIO)) {
                        descBuilder.append("· " + context.getString(R.string.HH_Authority_Permission_Microphone) + "\n");
                        permissionTypeSet.add(PermissionType.AUDIO);
                    }
                    break;
                default:
                    break;
            }
        }

        String title = context.getResources().getString(R.string.HH_Authority_Title);
        String string = context.getResources().getString(R.string.HH_Authority_Description);
        // The template needs at least two "%@" markers with text after the last one. Java's split
        // drops trailing empty strings, so "a%@b%@" gives only ["a","b"], and strings[2] then
        // throws ArrayIndexOutOfBoundsException.
        String[] strings = string.split("%@");
        // The first marker receives the app name and the second receives the bullet list.
        String message = strings[0] + "Demo Gimbal" + strings[1] + descBuilder + strings[2];

        String negativeText = context.getResources().getString(R.string.HH_Public_Cancel);
        String positiveText = context.getResources().getString(R.string.HH_Me_Setting);
        LandscapeDialog dialog = new LandscapeDialog(context, title, message, negativeText, positiveText, new CallbackDispatcher(context, 20));
        dialog.show();
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Any other action, such as NEUTRAL, leaves the dialog showing.
        switch (action) {
            case POSITIVE:
            case NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
