package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.NormalSupportInfoEntity;
import com.calvetec.hohempro.entity.QRCodeSupportInfoEntity;

import java.util.List;

import app.media4.Adapter;

/**
 * Rows of the support screen: text rows (NormalSupportInfoEntity) and QR code rows
 * (QRCodeSupportInfoEntity). A tap goes to listener with the row position.
 */
public final class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView content;
        public final View split;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_support_iv_icon);
            title = itemView.findViewById(R.id.item_support_tv_title);
            content = itemView.findViewById(R.id.item_support_tv_content);
            split = itemView.findViewById(R.id.item_support2022_split);
        }
    }

    public List list;
    public Adapter listener;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_2022, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Object item = list.get(position);
        if (item instanceof QRCodeSupportInfoEntity) {
            QRCodeSupportInfoEntity qrItem = (QRCodeSupportInfoEntity) item;
            holder.title.setText(qrItem.getTitle());
            holder.content.setText("");
            if (qrItem.getQrCode() > 0) {
                holder.icon.setImageResource(qrItem.getQrCode());
            }
        } else {
            NormalSupportInfoEntity textItem = (NormalSupportInfoEntity) item;
            holder.title.setText(textItem.getTitle());
            holder.content.setText(textItem.getContent1());
        }
        holder.split.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onSupportItemClick(index);
                }
            }
        });
    }
}
