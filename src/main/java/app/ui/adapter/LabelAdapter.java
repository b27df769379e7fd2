/*
 * Feeds label rows to an AdapterView. items holds LabelEntity when kind is 0 and ProductTypeEntity
 * for any other kind. All kinds share the same count, item, id and filter logic; kind only chooses
 * the cast used to read a name in getView. The list starts empty and the caller fills it through
 * the public final field.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.entity.LabelEntity;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayList;

import app.ui.recycler.PositionFilter;

/**
 * 标签页适配器
 *
 */
public final class LabelAdapter extends BaseAdapter implements PositionFilter {
    private final BaseLibActivity activity;

    /** kind 为 0 时 {@link #items} 的 element 是 {@link LabelEntity}，否则是 {@link ProductTypeEntity} */
    public final ArrayList items;
    private final int kind;

    /**
     * kind is stored without checks; any value other than 0 behaves like 1.
     */
    public LabelAdapter(BaseLibActivity activity, int kind) {
        super();

        this.kind = kind;

        switch (kind) {
            case 0:
                this.activity = activity;

                // Every branch creates a new empty list, so items is never null.
                this.items = new ArrayList();
                break;
            case 1:
                this.activity = activity;

                this.items = new ArrayList();
                break;
            default:
                this.activity = activity;

                this.items = new ArrayList();
                break;
        }
    }

    @Override
    public int getCount() {
        switch (kind) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (kind) {
            case 0:
                return this.items.get(position);
            case 1:
                return this.items.get(position);
            default:
                return this.items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (kind) {
            case 0:
                // The row id is the position, so ids shift when items are inserted or removed.
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0:
                // convertView is replaced rather than reused, so each call inflates a new row. The
                // element at position must be a LabelEntity here, and a ProductTypeEntity in the
                // other branches, or the cast throws.
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_label, null);

                ((TextView) convertView.findViewById(R.id.tv_label))
                        .setText(((LabelEntity) this.items.get(position)).getName());
                break;
            case 1:
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_label, null);

                ((TextView) convertView.findViewById(R.id.tv_label))
                        .setText(((ProductTypeEntity) items.get(position)).getName());
                break;
            default:
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_label, null);

                ((TextView) convertView.findViewById(R.id.tv_label))
                        .setText(((ProductTypeEntity) items.get(position)).getName());
                break;
        }

        return convertView;
    }

    @Override
    public boolean accept(int position) {
        switch (kind) {
            case 0:
                // Only position 0 is accepted, whatever the kind.
                return position == 0;
            case 1:
                return position == 0;
            default:
                return position == 0;
        }
    }
}
