/*
 * Lists the PDF entries handed over in the psdListInfo intent extra in a vertical RecyclerView. It
 * titles the toolbar with the current Bluetooth device's product name and hands toolbar events to
 * a DurationPickerHost.
 */
package com.calvetec.hohempro.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import app.bluetooth2.BleScannerHolder;
import app.ui.adapter.PdfAdapter;
import picker.DurationPickerHost;

import java.util.ArrayList;

public class ProductPDFListActivity extends BaseActivity {

    public PubToolBar toolBar;
    public RecyclerView recyclerView;
    //适配器
    public PdfAdapter adapter = null;
    //pdf 信息集合
    public ArrayList pdfList = new ArrayList<>() ;



    @Override
    public final int getLayoutId() {
        return R.layout.activity_pdf_list;
    }


    @Override
    public final void hideSystemUi() {
        // Setup runs after super.hideSystemUi(), and the extra is read first so that the adapter
        // below gets the list.
        super.hideSystemUi();
        //获取 pdf 列表数据
        pdfList = getIntent().getParcelableArrayListExtra("psdListInfo");
        //标题栏
        toolBar = findViewById(R.id.pubToolbar);
        //pdf基础信息列表控件
        recyclerView = findViewById(R.id.recyclerView);

        //初始化 pdf 列表数据
        adapter = new PdfAdapter();
        new ArrayList<>();
        // The adapter holds the same list object that was read from the intent, not a copy.
        // Without the extra, getParcelableArrayListExtra returns null and items becomes null.
        adapter.items = pdfList;
        //垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //给列表设置适配器
        recyclerView.setAdapter(adapter);


        //修改标题
        toolBar.setTextTitle(BleScannerHolder.instance.getCurrentDevice().getProductName());
        //设置toolbar回调事件
        toolBar.setPubToolBarLister(new DurationPickerHost(this, 1));
    }
}
