/*
 * Builds, without showing, the delete-confirmation dialog. Its title states how many items will be
 * deleted, and a horizontal thumbnail strip shows them; callers add the buttons and call show.
 */
package app.gallery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryDeleteDialog extends Dialog {

    public static AlertDialog.Builder createDeleteDialog(Context context, List list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog);
        builder.setTitle(String.format(context.getString(R.string.HH_Album_DeleteTips_Content), list.size()));
        View view7 = LayoutInflater.from(context).inflate(R.layout.dialog_gallery_delete_list, null, false);
        RecyclerView recyclerView = (RecyclerView) view7.findViewById(R.id.dialog_gallery_delete_rv);
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // The adapter gets a copy of the list, so later changes to the caller's list do not reach
        // the strip.
        recyclerView.setAdapter(new GalleryThumbAdapter(new ArrayList<>(list)));
        builder.setView(view7);
        return builder;


    }

    protected GalleryDeleteDialog() {
        super(null);
    }
}
