/*
 * Overlays a grid view whose style comes from a saved index when the layout is built. initViews
 * reads "GRID_TYPE_INDEX" from the "velronor_joy" preferences, maps it to a GridType and hands it
 * to setGridType. setGridType stores the type on the grid view and posts a task to apply it. Every
 * constructor inflates the layout and then runs initViews.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.velronor.settings.type.GridType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.callbacks.TaskRunnable;

/**
 * Overlay that shows the grid style saved in the "velronor_joy" preferences when it is built.
 */
public class GridLineLayout extends RelativeLayout {
    public final Context context;
    public MyGridLineView gridView;

    public GridLineLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_grid_view,this);
        initViews();
    }

    public final void initViews(){
        RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.rl_main);
        gridView = (MyGridLineView)findViewById(R.id.myGridLineView);

        UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        UiAudioHelper.getInstance().getScreenHeight(context);

        SharedPreferences prefs = context.getSharedPreferences("velronor_joy",
                Context.MODE_PRIVATE);
        // Indexes 0 to 3 map to NONE, CROSSWIRE, CROSS and GRIDLINE. Any other stored value, such
        // as 7, leaves the type as NONE.
        int gridTypeIndex = prefs.getInt("GRID_TYPE_INDEX",0);
        GridType type = GridType.NONE;
        if (gridTypeIndex == 0)type =GridType.NONE;
        else if (gridTypeIndex == 1)type =GridType.CROSSWIRE;
        else if (gridTypeIndex == 2)type =GridType.CROSS;
        else if (gridTypeIndex == 3)type =GridType.GRIDLINE;
        setGridType(type);
    }

    public final void setGridType(GridType type){
        // The call is skipped when the grid view was not found in the inflated layout.
        if (gridView != null) {
            gridView.gridType = type;
            // The type is set at once, but the posted task runs on the grid view 30 ms later.
            gridView.postDelayed(new TaskRunnable(gridView, 26), 30);
        }
    }

    public GridLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_grid_view,this);
        initViews();
    }

    public GridLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_grid_view,this);
        initViews();
    }
}
