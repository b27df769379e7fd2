/*
 * Shows a vertical list of one course group's courses. hideSystemUi reads the group name, group
 * id, product id and start index from the launching intent, then builds the toolbar and list, then
 * posts the ids to the course list endpoint. The matching reply reaches onReply on the main thread
 * through EventBus, and onReply swaps the adapter's items for the parsed course entries and
 * refreshes the list. The adapter and its items list are created in initView and shared with
 * onReply, so the views must be set up before any reply is handled.
 */
package com.calvetec.hohempro.activity;

import app.http.HttpReply;
import com.calvetec.hohempro.entity.v2.CourseOperationInfo;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import app.bridge.DelegatingAdapter;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.quavafen.QuavaFenAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBarV2;
import com.calvetec.hohempro.http.bean.RequestMethod;

import java.util.ArrayList;

public class QuavaFenListActivity extends BaseActivity{
    @Override
    public final int getLayoutId() {
        return R.layout.activity_teach_video_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_FFFFFF));
    }

    /**
     * Copied from the intent extras in hideSystemUi; a missing extra leaves its field null, and
     * only groupName is checked for null before use.
     */
    public String groupName,groupId,productId,startIndex;


    public PubToolBarV2 toolBar;
    public RecyclerView recyclerView;
    public QuavaFenAdapter adapter = null;

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        groupName = getIntent().getStringExtra("COURSE_GROUP_NAME");
        groupId = getIntent().getStringExtra("COURSE_GROUP_ID");
        productId = getIntent().getStringExtra("COURSE_PRODUCT_ID");
        startIndex = getIntent().getStringExtra("COURSE_START_INDEX");
        // initView runs before getData so that the adapter and its list exist by the time the
        // reply handler touches them.
        initView();
        getData(productId,groupId,startIndex);
    }

    private void initView() {
        toolBar =  findViewById(R.id.pubToolbarV2);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new QuavaFenAdapter();
        // onReply clears and refills this same list in place and then notifies the adapter, so the
        // list must exist before any reply is handled.
        adapter.items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        toolBar.setImageRight(R.mipmap.ic_serverv2_support);
        // Without a group name the toolbar keeps the title from its layout.
        if(groupName != null){
            toolBar.setTextTitle(groupName);
        }
        toolBar.setPubToolBarLister(new DelegatingAdapter(this));
    }

    private void getData(String productId,String groupId,String startIndex){
        HttpParams httpParams = new HttpParams();
        // All three values are sent as string parameters exactly as read from the intent,
        // startIndex included.
        httpParams.putStringParam("productId",productId);
        httpParams.putStringParam("groupId",groupId);
        httpParams.putStringParam("startIndex",startIndex);
        HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.COURSE_LIST_URL,httpParams);
    }

    /** The group's courses; a row's play button opens its video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        // Only replies for the course list URL change the list; every other reply is ignored.
        if (reply.isFor(ApiUrls.COURSE_LIST_URL, null, null)) {
            // Clearing first makes each reply replace the list rather than append to it, so a
            // repeated request does not duplicate rows.
            adapter.items.clear();
            adapter.items.addAll(reply.dataList(CourseOperationInfo.ListsBeanGroup.ListsBean[].class));
            adapter.notifyDataSetChanged();
        }
    }
}
