package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A screen showing a paged list: its rows, the adapter over them and the view holding the list. */
public class ListScreen {
    /** The kind of page the list screens currently show. */
    public static int pageType;

    public final List<Object> dataList = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;
    public View contentView;
}
