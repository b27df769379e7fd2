/*
 * Click handler that opens the teaching video screen for one course entry. It passes the entry's
 * title and address as the "title" and "address" extras.
 */
package app.quavafen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.media4.AppManager;
import com.calvetec.hohempro.activity.TearchVideoActivity;
import com.calvetec.hohempro.entity.v2.CourseOperationInfo;

public final class VideoClickListener implements View.OnClickListener {

    public final Context context;

    public final CourseOperationInfo.ListsBeanGroup.ListsBean bean;

    public VideoClickListener(Context context, CourseOperationInfo.ListsBeanGroup.ListsBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, TearchVideoActivity.class);
        intent.putExtra("title", bean.title);
        intent.putExtra("address", bean.address);
        AppManager.getInstance();
        // setFlags replaces every flag on the intent with CLEAR_TOP. If that screen is already in
        // the task, the activities above it are closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
