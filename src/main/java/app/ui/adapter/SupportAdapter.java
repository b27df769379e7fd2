/*
 * Builds the help-and-feedback list from the Support2022Item entries given to the constructor.
 * Each bind fills a SupportViewHolder's title, content, icon and divider, and makes this adapter
 * its click listener. onItemClick then forwards the tap to the SupportActivity2022 in activity, if
 * one is set, so the activity handles taps without keeping the holders.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.SupportActivity2022;
import com.calvetec.hohempro.entity.Support2022Item;

import java.util.ArrayList;

import app.support.SupportViewHolder;
import app.ui.recycler.OnItemClickListener;
import app.util2.ValueUtils;

/**
 * 适配器：帮助与反馈列表
 *
 */
public final class SupportAdapter extends RecyclerView.Adapter implements OnItemClickListener {
    public SupportActivity2022 activity;

    private final ArrayList items;

    /**
     * 数据
     *
     * @param items: ArrayList<Support2022Item>
     */
    public SupportAdapter(ArrayList items) {
        // The list is kept by reference, so later changes to it show up once the adapter is
        // notified.
        this.items = items;
    }

    /**
     * 行数
     *
     * @return Int
     */
    @Override
    public int getItemCount() {
        ArrayList supportItems = this.items;
        return supportItems.size();
    }

    /**
     * 事件
     *
     * @param holder: SupportViewHolder 点击项
     * @param view: View 点击的view
     * @param position: Int 点击序号
     */
    @Override
    public void onItemClick(
            @androidx.annotation.NonNull RecyclerView.ViewHolder holder, @androidx.annotation.NonNull View view, int position) {
        SupportViewHolder viewHolder = (SupportViewHolder) holder;

        SupportActivity2022 listener = this.activity;
        // With no activity set, taps are dropped silently.
        if (listener != null) {
            listener.onItemClick(viewHolder, view, position);
        }
    }

    /**
     * onBindViewHolder
     *
     * @param holder: SupportViewHolder
     * @param position: Int 序号
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        SupportViewHolder viewHolder = (SupportViewHolder) holder;
        // Assigned at bind time, so taps on a holder reach this adapter only after it has been
        // bound.
        viewHolder.listener = this;

        ArrayList items = this.items;
        Support2022Item item = (Support2022Item) items.get(position);

        // 填充值
        String title = item.getTitle();
        // A null title or content is shown as empty text.
        if (title == null) {
            title = "";
        }
        viewHolder.title.setText((CharSequence) title);

        String content = item.getContent();
        if (content == null) {
            content = "";
        }
        viewHolder.content.setText((CharSequence) content);
        // Only ids above 0 are applied. An id of 0 or below leaves the icon view unchanged.
        if (item.getIcIcon() > 0) {
            viewHolder.icon.setImageResource(item.getIcIcon());
        }

        // 最后一条不显示分割线
        boolean isNotEndItem = position != items.size() - 1;
        View split = viewHolder.split;
        if (isNotEndItem) {
            split.setVisibility(View.VISIBLE);
        } else {
            split.setVisibility(View.GONE);
        }
    }

    /**
     * 加载布局
     *
     * @param parent: ViewGroup
     * @param viewType: Int
     * @return ViewHolder
     */
    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_support_2022, parent, false);
        return new SupportViewHolder(itemView);
    }
}
