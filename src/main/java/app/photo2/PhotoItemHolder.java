/*
 * A grid-cell page that inflates an image view sized to a seventh of the usable screen width and
 * loads one photo into it. createView builds and sizes the square view. Once a PhotoItem is
 * present as callback, onReady picks the thumbnail path, or the full path when there is no
 * thumbnail. It loads that path through GlideUtils with a picture placeholder.
 */
package app.photo2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.utils.GlideUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import page.BasePage;

public final class PhotoItemHolder extends BasePage {

    public ImageView photoView;

    public PhotoItemHolder(Context context) {super(context);}

    @Override
    public View createView(){
        View view = View.inflate((Context) this.target, R.layout.imageview, null);
        photoView = view.findViewById(R.id.iv_image);
        UiAudioHelper help = UiAudioHelper.getInstance();
        int width = help.getScreenWidthWithNotch((Context) this.target);
        int dp = help.dpToPx((Context) this.target, 100);
        // seven thumbnails per row
        int size = (width - dp) / 7;
        // Example: a 1080 px screen with 100 dp equal to 300 px gives (1080 - 300) / 7 = 111. Each
        // thumbnail is then 111 by 111 px, because integer division drops the remainder.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        photoView.setLayoutParams(params);
        return view;
    }

    @Override
    public void onReady(){
        // Nothing is loaded until a PhotoItem has been attached as callback.
        if(callback == null){
            return;
        }
        String url;
        // An empty or null thumbnailPath falls back to the full image path.
        if(TextUtils.isEmpty(((PhotoItem) callback).thumbnailPath)){
            url = ((PhotoItem) callback).path;
        }else{
            url = ((PhotoItem) callback).thumbnailPath;
        }
        GlideUtils glide = GlideUtils.getInstance();
        ImageView image = photoView;
        int res = R.mipmap.ic_picture;
        glide.getClass();
        GlideUtils.displayImageWithPlaceholder(image, url, res);
    }

}
