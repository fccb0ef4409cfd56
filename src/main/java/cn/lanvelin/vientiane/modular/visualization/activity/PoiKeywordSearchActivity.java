/*
 * Geocodes a list of address keywords from the intent extra "mapKeyword" with AMap and plots the
 * results on a map. getFilterParams runs first to obtain the map and create the geocoder, and only
 * then does initData start one asynchronous query per keyword. Each callback increments
 * resultCount; matches are collected into geocodeAddresses. When resultCount reaches
 * expectedCount, the camera is fitted to the bounding box of all matches and one marker is added
 * per match. If nothing matched, a no-result message is shown instead.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 【地图】
 */
public class PoiKeywordSearchActivity extends BaseMvpActivity implements View.OnClickListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Counts every geocode callback, successful or not, so it can be compared with expectedCount.
     */
    private int resultCount = 0; //搜索到的地址结果
    /**
     * The starting value 2 is replaced by the keyword count; when no keywords arrive, no search
     * runs and this value is never reached.
     */
    private int expectedCount = 2;//期望结果数
    /**
     * Created lazily on the first match; it stays null if no keyword matches.
     */
    private ArrayList<GeocodeAddress> geocodeAddresses;

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("地图");
        // Must come before searchAddress, because geocodeSearch is only created inside this call.
        getFilterParams();
        if(getIntent() != null){
            ArrayList<String> list = getIntent().getStringArrayListExtra("mapKeyword");
            if(!CollectionUtils.isCollectionEmpty(list)){
                // For example, three keywords set this to 3, so the map is drawn only after the
                // third callback.
                expectedCount = list.size();
                showToast("数据加载中....");
                for(String keyword : list){
                    searchAddress(keyword);
                }
            }
        }
    }
    
    private void getFilterParams() {
        // The null check limits setup to a single run, even if this method is called again.
        if (aMap == null) {
            // Takes the AMap instance from the map fragment declared under R.id.map in the layout.
            aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            bindMapListeners();// 绑定地图事件监听器
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);

        }
    }

    private void bindMapListeners() {
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 地理编码查询接口
     */
    protected void searchAddress(String keyword) {
        GeocodeQuery query = new GeocodeQuery(keyword, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        // The result arrives later through onGeocodeSearched on the listener registered in
        // getFilterParams.
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false reports the click as not consumed by this handler.
        return false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        resultCount++;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Counted before the success check, so a failed or empty lookup still advances the count;
        // for example, with 3 keywords and 1 failure the map is still drawn after the third
        // callback, showing 2 markers.
        resultCount++;
        // Any other code is counted but adds no address.
        if (result != null && rCode == 1000) {
            List<GeocodeAddress> geoAddrList = result.getGeocodeAddressList();
            if (!CollectionUtils.isCollectionEmpty(geoAddrList)) {
                // Only the first candidate per keyword is kept, so each keyword yields at most one
                // marker.
                GeocodeAddress address = geoAddrList.get(0);
                if(geocodeAddresses == null){
                    geocodeAddresses = new ArrayList<>();
                }
                geocodeAddresses.add(address);
            }
        }
        // Equality fires once, on the last callback; matches are stored in arrival order, not
        // keyword order.
        if(resultCount == expectedCount){
            showLoading();
            if(CollectionUtils.isCollectionEmpty(geocodeAddresses)){
                showMessageRes(R.string.no_result);
                return;
            }
            // 移动地图最佳显示的地域
            moveCameraToBounds(geocodeAddresses);
            // 在地图上添加点的标记
            addMarkers(geocodeAddresses);
        }
    }

    /**
     * 移动地图最佳显示的地域
     */
    private void moveCameraToBounds(ArrayList<GeocodeAddress> geocodeAddresses) {
        // 生成一个地域范围
        LatLngBounds latLngBounds = computeBounds(geocodeAddresses);
        // 移动地图，所有marker自适应显示。LatLngBounds与地图边缘100像素的填充区域
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }



    /**
     * 计算经纬度的包围矩形
     */
    private LatLngBounds computeBounds(List<GeocodeAddress> geocodeAddresses) {
        // Returns null for an empty list; the only caller checks for emptiness first.
        if(CollectionUtils.isCollectionEmpty(geocodeAddresses)){
            return null;
        }
        LatLngBounds latLngBounds = null;
        // The builder widens the box to cover each point; for example, points (30,120) and
        // (31,121) give south-west (30,120) and north-east (31,121).
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (GeocodeAddress geocodeAddress : geocodeAddresses) {
            LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
            b.include(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        }
        latLngBounds = b.build();
        return latLngBounds;
    }


    /**
     * 在地图上添加点的标记
     */
    private void addMarkers(List<GeocodeAddress> geocodeAddresses) {
        // Each marker's title is the formatted address, which the info window shows on marker
        // click.
        for(GeocodeAddress geocodeAddress:geocodeAddresses) {
            LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
            LatLng position = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            // The marker icon bitmap is decoded again for every marker.
            MarkerOptions markerOptions = new MarkerOptions().position(position).draggable(true).
                    icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_amap_marker))).title(geocodeAddress.getFormatAddress());
            aMap.addMarker(markerOptions);
        }
    }


    @Override
    protected Presenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poikeywordsearch_activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // No view ids are handled here, so every click falls through to the default branch after
        // the base-class handling.
        switch (view.getId()) {
            default:
                break;
        }
    }

}
