/*
 * Opens a vehicle position in an external map app, Baidu Map or Amap, which getMapOptions offers
 * to the user as choices 1 and 2. Each open method builds the app's own URI when its package is
 * installed and otherwise falls back to the provider's web marker page opened through
 * AppUtil.getUrlIntent. Baidu receives the latitude and longitude strings unchanged. Amap receives
 * them parsed and converted with CoordinateTransform.bd09ToWgs84. Instance fields keep map view,
 * marker and zoom state on an eagerly created shared instance.
 */
package app.service;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.rennefen.digitalcarkey.app.util.AppUtil;
import com.rennefen.digitalcarkey.data.model.bean.OptionData;
import com.rennefen.digitalcarkey.kte.R;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    public static MapNavigator instance = new MapNavigator();
    public MapStatus mMKD09MapStatus = null;
    public Marker marker = null;

    public MapView mMapView = null;
    public BaiduMap mBaiduMap = null;

    public LatLng llb = null;
    public Overlay ob = null;

    //缩放级别
    public float zoomLevel = 18;


    /**
     * 解析起点,终点坐标
     */
    static public double parseCoordinate(String input) {
        double value = 0;
        try {
            value = Double.parseDouble(input.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;//如果解析错误,定位在深海
    }


    /**
     * The numbers 1 and 2 identify Baidu and Amap, and the list order is the order shown to the
     * user.
     */
    public static List<OptionData> getMapOptions() {

        OptionData bd = new OptionData(Utils.getApp().getString(R.string.map_bd), 1);
        OptionData gd = new OptionData(Utils.getApp().getString(R.string.map_gd), 2);

        List<OptionData> list = new ArrayList<>();
        list.add(bd);
        list.add(gd);

        return list;
    }


    public static void openBaiduMarker(String appName, String title, String lat, String lng) {

        Intent intent = new Intent();
        // lat and lng go into the URI exactly as given; only the title and app name are
        // URI-encoded.
        intent.setData(Uri.parse(
                String.format("baidumap://map/marker" +
                                "?location=%s,%s" +
                                "&title=%s&src=%s",//标记点的标题
                        lat,
                        lng,
                        Uri.encode(title),
                        Uri.encode(appName))
        ));

        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {//传入指定应用包名
            ActivityUtils.startActivity(intent);
        } else {

            //如果没有安装百度地图APP，就跳转到浏览器
            String uri = String.format(
                    "http://api.map.baidu.com/marker?location=%s,%s&title=%s&content=%s&output=html&src=%s",

                    lat,
                    lng,
                    "车辆位置",//标注标题
                    Uri.encode(title),//标注内容
                    Uri.encode(appName));

            Intent intentWeb = AppUtil.getUrlIntent(uri);

            ActivityUtils.startActivity(intentWeb);
        }
    }


    public static void openAmapMarker(String appName, String poiName, String lat, String lng) {

        double bdLat = parseCoordinate(lat);
        double bdLng = parseCoordinate(lng);
        // Unparsable input becomes 0 before conversion. Index 0 of the result is used as latitude
        // and index 1 as longitude.
        double[] poi = CoordinateTransform.bd09ToWgs84(bdLat, bdLng);//转换为wgs84坐标

        Intent intent = new Intent(Intent.ACTION_VIEW);
        //高德地图-->>>>goto：    poiName	是	poi标记名称
        //lat	是	纬度
        //lon	是	经度
        //dev	是	是否偏移(0:lat和lon是未经过偏移的坐标,1:lat和lon是经过偏移的坐标)
        //callnative	否	是否返回原生APP(0:返回h5页面,1:返回原生APP)

        //是否安装高德地图
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(
                    String.format(
                            "androidamap://viewMap?" +
                                    "sourceApplication=%s" +
                                    "&poiname=%s" +
                                    "&lat=%s" +
                                    "&lon=%s" +
                                    "&dev=1",
                            Uri.encode(appName),
                            Uri.encode(poiName),
                            poi[0],
                            poi[1]
                    ))
            );

            ActivityUtils.startActivity(intent);
        } else {
            // The web marker API takes longitude first, so the indexes are swapped here, and
            // coordinate=wgs84 declares the converted system.
            String uri = String.format(
                    "https://uri.amap.com/marker?" +
                            "position=%s,%s" +
                            "&name=%s" +
                            "&coordinate=wgs84" +
                            "&callnative=1",
                    poi[1],
                    poi[0],
                    Uri.encode(poiName));
            Intent intentWeb = AppUtil.getUrlIntent(uri);
            ActivityUtils.startActivity(intentWeb);
        }

    }

}
