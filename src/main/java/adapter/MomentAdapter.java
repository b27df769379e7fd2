/*
 * Shows the moment mode modules as tiles, each with a title and an optional image. All tiles are
 * rotated by the shared rotation angle. MomentHolder forwards taps to momentView.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MomentModuleInfo;
import com.velronor.moudle.camera.view.CameraMomentView;

import java.util.ArrayList;

/**
 * 时刻模式适配器
 */
public final class MomentAdapter extends RecyclerView.Adapter {

    public ArrayList moments;
    public CameraMomentView momentView;

    public int rotation;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_kid, parent, false);
        return new MomentHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MomentHolder momentHolder = (MomentHolder) holder;
        final MomentModuleInfo moduleInfo = (MomentModuleInfo) moments.get(position);

        momentHolder.titleText.setText(moduleInfo.getTitle());
        // A resource id of 0 means the tile has no image. A recycled holder then keeps the image
        // it last showed.
        if (moduleInfo.getShowRes() != 0) {

            final int id = moduleInfo.getShowRes();
            momentHolder.imageView.setImageResource(id);
        }

        // rotation is read at bind time, so a new angle only shows on tiles after they are bound
        // again, for example after notifyDataSetChanged.
        float rotate = (float) (rotation);
        momentHolder.itemLayout.setRotation(rotate);
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }
}
