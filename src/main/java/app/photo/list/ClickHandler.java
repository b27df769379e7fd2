/*
 * Runs one of three click actions, picked by the type given at construction, with target and data
 * cast to what that action expects. Kind 0 opens the image viewer for one photo path. Kind 1
 * applies the player option whose row was tapped, recolors the rows and closes the option popup.
 * Every other kind opens a web address found after a "webPage" marker in a string.
 */
package app.photo.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.media4.AppManager;
import com.velronor.moudle.photo.ui.LookImageActivity;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.velronor.pro.activity.SplashProActivity;
import config.ConfigManager;
import logging.PlatformAdapter;

public final class ClickHandler implements View.OnClickListener {

    public final int actionType;
    public final Object target;
    public final Object data;

    public ClickHandler(int type, Object target, Object data) {
        this.actionType = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                Intent intent = new Intent();
                PhotoViewHolder holder = (PhotoViewHolder) target;
                intent.setClass(holder.photoView.getContext(), LookImageActivity.class);
                // data must be the photo's path string; PhotoViewHolder.bind passes the thumbnail
                // path when one is set and the full path otherwise.
                intent.putExtra("imagePath", (String) data);
                // The viewer pages through the shared list: here it holds the tapped photo alone.
                java.io.File file = new java.io.File((String) data);
                store.PreviewDataHolder.getInstance().first = new java.util.ArrayList<>(java.util.Collections.singletonList(
                        new com.velronor.moudle.photo.bean.PhotoItem(file.getName(), file.getPath(), Uri.fromFile(file))));
                AppManager.getInstance();
                Context context = holder.photoView.getContext();
                // With this flag, if the viewer is already in the task, the activities above it
                // are closed instead of another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            }
            case 1: {
                // The tapped row's tag must be an Integer; a missing tag makes the unboxing throw
                // NullPointerException.
                int index = (int) v.getTag();
                JCVideoPlayerStandard player = (JCVideoPlayerStandard) target;
                player.switchOption(index);
                player.optionTextView.setText(ConfigManager.getInstance().currentOptionLabel);
                // Highlight the selected entry, reset the others
                for (int i = 0; i < ((LinearLayout) data).getChildCount(); i++) {
                    // Rows are matched against the player's currentOptionIndex after switchOption
                    // has run, not against the tag, and every child of the row container must be a
                    // TextView.
                    if (i == player.currentOptionIndex) {
                        ((TextView) ((LinearLayout) data).getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                        PlatformAdapter.getInstance();
                    } else {
                        ((TextView) ((LinearLayout) data).getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                        PlatformAdapter.getInstance();
                    }
                }
                PopupWindow popupWindow = player.optionPopupWindow;
                // The popup field can be null, so the popup is dismissed only when it is present.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            }
            default: {
                Uri uri;
                Intent intent;
                // A null data string would throw at the contains call below.
                String s = (String) data;

                if (s.contains("webPage")) {
                    // Skips the marker and the single character following it
                    String HttpUrl = s.substring(s.indexOf("webPage") + 8, s.length());
                    // For data that is "webPage=" followed by an https address, indexOf returns 0
                    // and the substring starts at 8, just past the '='.
                    Log.i("tagTextLog", " httpUrl  : " + HttpUrl);
                    // Both branches do the same thing; because "https" contains "http", the second
                    // branch catches only strings with plain http, and text with neither opens
                    // nothing.
                    if (HttpUrl.contains("https")) {
                        uri = Uri.parse(HttpUrl);
                        intent = new Intent("android.intent.action.VIEW", uri);
                        // target must be a SplashProActivity; the intent is started from the
                        // activity held in its selfRef.
                        SplashProActivity me = (SplashProActivity) target;
                        me.selfRef.startActivity(intent);
                    } else if (HttpUrl.contains("http")) {
                        uri = Uri.parse(HttpUrl);
                        intent = new Intent("android.intent.action.VIEW", uri);
                        SplashProActivity me = (SplashProActivity) target;
                        me.selfRef.startActivity(intent);
                    }
                }
                break;
            }
        }
    }
}
