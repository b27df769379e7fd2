/*
 * Home screen fragment that shows a banner, a header, four product groups and a tab section as
 * stacked sections in one RecyclerView. On its first view creation it builds the sections and,
 * when the network is up, posts the phone's device number once. onReply, run on the main thread,
 * takes the reply's banners and products, and updateProductAdapters orders the products with the
 * current device's one first. It then gives up to four of them to the groups and sends a file-list
 * request per group (type "1") plus one for the tab section (type "3"). Later replies are routed
 * by URL, fileType and productId into the matching section before a full refresh. The BLE icon
 * follows the connection status from BleScannerHolder on resume and on each status message.
 */
package app.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalsanor.gopro.R;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.ProductTypeEntity;
import com.calvetec.hohempro.entity.pro2.BannerInfo2;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;
import app.bluetooth2.GimbalState;

import app.media3.MediaAdapter;

import home.ui.BannerAdapter2;
import home.ui.ConventionAdapter;
import home.ui.PromotionGroupAdapter;
import home.ui.ProductTypeGroupAdapter;

import app.camera.controller.BleConnectFragment;
import com.calvetec.hohempro.entity.CurrentProduct;

import app.http.HttpRequestManager;
import app.http2.HttpParams;
import logging.PreferencesUtils;
import api.ApiUrls;
import callback.HelpListCallback;
import app.task.ZoomRunnable;
import app.http.HttpReply;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the BLE status icon.
 */
public class HomeProFragment extends BleConnectFragment
        implements HelpListCallback, View.OnClickListener {
    /**
     * Files for the tab section. The same list object is handed to tabAdapter.items, so clearing
     * and refilling it in onReply changes what the tab section shows.
     */
    public final ArrayList tabList;
    /**
     * Null until the device-number request has been sent; being non-null stops it from being sent
     * again by this fragment.
     */
    public Controller deviceNumberRequest;
    public ImageView bleStateIcon;
    public DelegateAdapter layoutAdapter;
    public ProductTypeGroupAdapter secondProductAdapter,thirdProductAdapter,fourthProductAdapter,firstProductAdapter;
    /**
     * Each list is given to its ProductTypeGroupAdapter when the adapters are built.
     */
    public final ArrayList firstProductList,secondProductList,thirdProductList,fourthProductList;
    /**
     * Products from the device-number reply. onReply appends to it without clearing, and
     * refreshBleState and onCreateView reuse it.
     */
    public final ArrayList bleProducts;
    /**
     * Holds the most recently ordered product list; it is cleared and refilled on each
     * updateProductAdapters call.
     */
    public final ArrayList filteredProducts;
    /**
     * Shared with the banner adapter, so banners appended in onReply show after the next refresh.
     */
    public final BannerInfo2 bannerInfo;
    public ConventionAdapter headerAdapter;
    public PromotionGroupAdapter tabAdapter;
    public c0_2 composeView;
    public RecyclerView recyclerView;
    public View rootView;

    public HomeProFragment() {
        bannerInfo = new BannerInfo2();
        firstProductList = new ArrayList<>();
        secondProductList = new ArrayList<>();
        thirdProductList = new ArrayList<>();
        fourthProductList = new ArrayList<>();
        tabList = new ArrayList<>();
        filteredProducts = new ArrayList<>();
        bleProducts = new ArrayList<>();
    }
    
    /**
     * Makes the entity the tab section's product and the app-wide current product, then posts a
     * type "3" file-list request from index 0. An entity with an empty id sends no productId.
     */
    public void requestProductFiles(ProductTypeEntity entity, int index) {
        tabAdapter.productType = entity;
        CurrentProduct.getInstance().currentProduct = entity;
        HttpParams params = new HttpParams();
        if (entity.getId().length() != 0) {
            params.putStringParam("productId", entity.getId());
        }
        params.putStringParam("fileType", "3");
        params.putStringParam("startIndex", String.valueOf(0));
        Log.i(this.tag, " httpParamsText:  " + params.toString());
        HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.PRODUCT_FILE_LIST, params);
    }

    @Override
    public void onClick(View v) {
        // Only the BLE icon is handled. With neither the GPS nor the network location provider
        // enabled, a GPS tip dialog is shown instead of the BLE connection screen.
        if (v.getId() == R.id.iv_ble_state) {
            LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGpsProvider && !isNetworkProvider) {
                UiAudioHelper.getInstance().showGpsTipsDialog(this.context);
            } else {
                PermissionManager.getInstance().gotoBleConnectionActivity(this.context);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the fragment's view is created again, the existing root is detached from its old
        // parent so it can be returned and attached anew instead of inflating a second copy.
        View view = this.rootView;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = layoutInflater.inflate(R.layout.fragment_homepro, null);
            this.rootView = view;
            PreferencesUtils.putBooleanPref(this.context, "HOME_GUIDE_ICON_FLAG", true);
            // The sections are built only when the fragment is attached. Because rootView is
            // already set, a later call goes to the reuse branch and does not build them.
            if (getActivity() != null && isAdded()) {
                this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                this.bleStateIcon =
                        (ImageView) view.findViewById(R.id.iv_ble_state);
                this.bleStateIcon.setOnClickListener(this);
                VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this.getContext());
                this.recyclerView.setLayoutManager(virtualLayoutManager);
                RecyclerView.RecycledViewPool viewCache = new RecyclerView.RecycledViewPool();
                this.recyclerView.setRecycledViewPool(viewCache);
                // At most five recycled views of view type 0 are kept in this pool.
                viewCache.setMaxRecycledViews(0, 5);
                // The order of addAdapter calls below fixes the section order top to bottom:
                // banner, header, four product groups, tab section.
                this.layoutAdapter = new DelegateAdapter(virtualLayoutManager);
                BannerAdapter2 bannerAdapter = new BannerAdapter2();
                bannerAdapter.bannerInfo = this.bannerInfo;
                layoutAdapter.addAdapter(bannerAdapter);

                this.headerAdapter = new ConventionAdapter();
                this.firstProductAdapter = new ProductTypeGroupAdapter(this.firstProductList);
                this.secondProductAdapter = new ProductTypeGroupAdapter(this.secondProductList);
                this.thirdProductAdapter = new ProductTypeGroupAdapter(this.thirdProductList);
                this.fourthProductAdapter = new ProductTypeGroupAdapter(this.fourthProductList);
                this.headerAdapter.presenter = new MediaAdapter(this);
                
                // The tab title is the array's second entry, so home_tableTitles must have at
                // least two items.
                String[] stringArray = this.context.getResources().getStringArray(R.array.home_tableTitles);
                PromotionGroupAdapter tabAdapter = new PromotionGroupAdapter();
                tabAdapter.title = "";
                tabAdapter.items = this.tabList;
                tabAdapter.title = stringArray[1];
                this.tabAdapter = tabAdapter;

                
                this.layoutAdapter.addAdapter(this.headerAdapter);
                this.layoutAdapter.addAdapter(this.firstProductAdapter);
                this.layoutAdapter.addAdapter(this.secondProductAdapter);
                this.layoutAdapter.addAdapter(this.thirdProductAdapter);
                this.layoutAdapter.addAdapter(this.fourthProductAdapter);
                this.layoutAdapter.addAdapter(this.tabAdapter);
                recyclerView.setAdapter(this.layoutAdapter);

                this.handler.postDelayed(new ZoomRunnable(this, 1), 100L);
                View placeHolder = view.findViewById(R.id.home_status_bar_placeholder);
                applyStatusBarPadding(placeHolder);
                // Products already held are applied at once, which sets the groups and sends their
                // file requests.
                if (this.bleProducts.size() > 0) {
                    updateProductAdapters(this.bleProducts);
                }
                boolean isNetworkConnected = UiAudioHelper.getInstance().isNetworkConnected(this.context);
                Log.i(this.tag, "onResume.........." + isNetworkConnected);
                if (isNetworkConnected) {
                    // The device-number request runs only when the network is connected; otherwise
                    // a no-network dialog is shown and nothing is posted.
                    if (this.deviceNumberRequest == null) {
                        this.deviceNumberRequest = new Controller(this);
                        String defaultValue = PreferencesUtils.getStringPref(this.context, 
                        "PHONE_DEVICES_ID", " ");
                        Log.i("tagalOg", "phoneDevicesId : " + defaultValue);
                        // the stored default is a single blank, so blank counts as missing
                        if (defaultValue.trim().length() == 0) {
                            // Falls back to the id DeviceUtils derives for this device.
                            defaultValue = DeviceUtils.getInstance().getDeviceId(this.context);
                        }
                        HttpParams httpParams2 = new HttpParams();
                        httpParams2.putStringParam("deviceNumber", defaultValue);
                        this.deviceNumberRequest.sendPost(ApiUrls.DEVICE_NUMBER, httpParams2);
                    }
                } else {
                    HttpRequestManager.getInstance().showNoNetworkDialog(this.context);
                }
                // Each first setup resets the stored IS_BLE_CONNECT flag to false.
                PreferencesUtils.putBooleanPref(getContext(), "IS_BLE_CONNECT", false);
                return view;
            }
        }
        return this.rootView;
    }

    @Override
    public void onGetMessage(BleConnectStatus state) {
        super.onGetMessage(state);
        updateBleIcon(state);
    }

    @Override
    public void onResume() {
        BleServerManager serverManager;
        // The icon is refreshed from the scanner holder's current status on each resume, since it
        // may have changed while the fragment was paused.
        super.onResume();
        Log.i("VelronorTextLog", " onResume......");
        serverManager = BleScannerHolder.instance;
        updateBleIcon(serverManager.connectStatus);
    }
    
    /**
     * Posts a type "1" file-list request from index 0. onReply matches its reply to a group by
     * productId, so an entity with an empty id sends none and its reply matches no group.
     */
    public void requestProductHistory(ProductTypeEntity entity, int index, ArrayList list) {
        HttpParams params = new HttpParams();
        if (entity.getId().length() != 0) {
            params.putStringParam("productId", entity.getId());
        }
        params.putStringParam("fileType", "1");
        String str = String.valueOf(0);
        params.putStringParam("startIndex", str);
        Log.i(this.tag, params.toString());
        String url = ApiUrls.PRODUCT_FILE_LIST;
        HttpRequestManager.getInstance().request(RequestMethod.POST, url, params);
    }

    // Puts the product matching the connected or last recorded device first.
    public ArrayList orderProductsByDevice(List list) {
        String deviceSerialNumber;
        // With a connected device, the key is "imt202" when GimbalState finds a profile for the
        // device name, else empty, which keeps the input order. With no device, the stored
        // RECORD_DEVICES_NUMBER is used.
        BluetoothDevice currentDevice = BleScannerHolder.instance.getCurrentDevice().getBluetoothDevice();
        if (currentDevice != null) {
            deviceSerialNumber = GimbalState.findProfileByName(currentDevice.getName()) != null ? "imt202" : "";
        } else {
            deviceSerialNumber = PreferencesUtils.getStringPref(this.context, "RECORD_DEVICES_NUMBER", "");
        }
        ArrayList sortedList = new ArrayList();
        Log.i("changeTextLog", " 当前的产品编号 " + deviceSerialNumber);
        
        if (deviceSerialNumber.length() == 0) {
            sortedList.addAll(list);
            return sortedList;
        } 
        ProductTypeEntity matchedEntity = null;
        // Matching ignores case, and if several products share the key the last one wins.
        for (int i = 0; i < list.size(); i++) {
            ProductTypeEntity entity = (ProductTypeEntity) list.get(i);
            if (deviceSerialNumber.equalsIgnoreCase(entity.getSerialNumber())) {
                matchedEntity = entity;
            }
        }
        if (matchedEntity != null) {
            sortedList.add(matchedEntity);
            Log.i("changeTextLog", " 排序后的产品 " + matchedEntity.getName());
        }
        Log.i("changeTextLog", " 产品列表size  " + list.size());
        // Appends every product whose serial differs from the key, in input order, so products
        // sharing the key appear only through the one match. Example: [A "x", B "IMT202", C "y"]
        // with key "imt202" gives [B, A, C].
        for (int i = 0; i < list.size(); i++) {
            ProductTypeEntity entity = (ProductTypeEntity) list.get(i);
            Log.i("changeTextLog", " 依次添加的产品名称  " + entity.getName());
            if (!entity.getSerialNumber().equalsIgnoreCase(deviceSerialNumber)) {
                sortedList.add(entity);
            }
        }
        return sortedList;
    }

    /**
     * When connected, the stored products are applied again, which resends their file requests;
     * the icon is updated in every state.
     */
    public void refreshBleState() {
        BleServerManager serverManager = BleScannerHolder.instance;
        if (serverManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
            ArrayList arrayList = this.bleProducts;
            updateProductAdapters(arrayList);
            Log.i(tag, "refreshBleImageState :   ===>  " + arrayList.size());
        }
        updateBleIcon(serverManager.connectStatus);
    }
    
    /**
     * Relies on bleStateIcon having been set in onCreateView.
     */
    public void updateBleIcon(BleConnectStatus bleStatus) {
        if (bleStatus == BleConnectStatus.BLE_CONNECTED) {
            bleStateIcon.setImageResource(R.mipmap.ic_pro_ble_connect);
        } else {
            bleStateIcon.setImageResource(R.mipmap.ic_pro_ble_unconnect);
        }
    }
    
    /**
     * Products past the fourth are ignored. With fewer than four, the remaining groups keep their
     * earlier productType. Any exception is logged and swallowed, so assignments made before it
     * stay.
     */
    public void updateProductAdapters(List list) {
        try {
            ArrayList orderedProducts = this.orderProductsByDevice(list);
            this.filteredProducts.clear();
            this.filteredProducts.addAll(orderedProducts);

            for (int index = 0;  index< orderedProducts.size(); index++) {
                // The first product also drives the header, the tab section and the app-wide
                // current product, and triggers the tab section's type "3" request.
                if (index == 0) {
                    firstProductAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    headerAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    tabAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    CurrentProduct.getInstance().currentProduct = tabAdapter.productType;
                    requestProductHistory((ProductTypeEntity) orderedProducts.get(index), index + 2, firstProductList);
                    requestProductFiles((ProductTypeEntity) orderedProducts.get(index), orderedProducts.size() + 2);
                } else if (index == 1) {
                    secondProductAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    requestProductHistory((ProductTypeEntity) orderedProducts.get(index), index + 2, secondProductList);
                } else if (index == 2) {
                    thirdProductAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    requestProductHistory((ProductTypeEntity) orderedProducts.get(index), index + 2, thirdProductList);
                } else if (index == 3) {
                    fourthProductAdapter.productType = (ProductTypeEntity) orderedProducts.get(index);
                    requestProductHistory((ProductTypeEntity) orderedProducts.get(index), index + 2, this.fourthProductList);
                }
            }
        } catch (Exception e) {
            Log.i(this.tag, "e  : " + e.toString());
        }
    }

    /**
     * The phone's products (the reply's "bannerInfoList" fills the banner), then each group's
     * teaching videos (type "1", by productId) and the tab section's files (type "3"). A failed
     * products request (no body) leaves the banner and products as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        // The body is parsed as BannerInfo2 and its banners are appended to the shared banner
        // data; the products are appended to bleProducts and applied.
        if (reply.isFor(ApiUrls.DEVICE_NUMBER, null, null) && reply.body != null) {
            bannerInfo.getBannerInfoList().addAll(HttpRequestManager.gson.fromJson(reply.body, BannerInfo2.class).getBannerInfoList());
            bleProducts.addAll(reply.dataList(ProductTypeEntity[].class));
            updateProductAdapters(bleProducts);
        } else if (reply.isFor(ApiUrls.PRODUCT_FILE_LIST, "fileType", "3")) {
            // A type "3" reply replaces the tab section's files rather than adding to them.
            tabList.clear();
            tabList.addAll(reply.dataList(ProductInfoEntity[].class));
        } else if (reply.isFor(ApiUrls.PRODUCT_FILE_LIST, "fileType", "1")) {
            // Each group whose product id equals the reply's productId has its items replaced.
            // Groups with no product are skipped, and two groups with the same product both get
            // the files.
            for (ProductTypeGroupAdapter group : new ProductTypeGroupAdapter[]{firstProductAdapter, secondProductAdapter, thirdProductAdapter, fourthProductAdapter}) {
                if (group.productType != null && reply.isFor(ApiUrls.PRODUCT_FILE_LIST, "productId", group.productType.getId())) {
                    group.types.clear();
                    group.types.addAll(reply.dataList(ProductInfoEntity[].class));
                }
            }
        } else {
            // Replies for other requests return without refreshing the list.
            return;
        }
        // Each handled reply triggers one full refresh of every section.
        layoutAdapter.notifyDataSetChanged();
    }
}
