/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points with the
 * haversine formula, on a sphere of radius EARTH_RADIUS_KM.
 */
package app.service;

/**
 * 计算两个经纬度之间的距离
 */
public class GeoDistance {
    public static double EARTH_RADIUS_KM = 6378.137; // 地球半径

    // 角度转为弧度
    public static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }

    // 计算两个经纬度之间的距离  lat1, lng1 为起始经纬度，lat2, lng2 为目标经纬度 ,单位为 千米
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        // 将经纬度转为弧度
        double lat1Rad = toRadians(lat1);
        double lat2Rad = toRadians(lat2);
        double lng1Rad = toRadians(lng1);
        double lng2Rad = toRadians(lng2);

        // 计算经纬度差值
        double latDiff = lat1Rad - lat2Rad;
        double lngDiff = lng1Rad - lng2Rad;

        // 使用 Haversine 公式计算距离
        double a = Math.pow(Math.sin(latDiff / 2), 2) +
                    Math.cos(lat1Rad) * Math.cos(lat2Rad) *
                   Math.pow(Math.sin(lngDiff / 2), 2);
        // c is the central angle in radians. Two equator points one degree apart give c = pi/180 ≈
        // 0.017453, so the distance is about 111.32 km.
        double c = 2 * Math.asin(Math.sqrt(a));
        // 计算距离
        return EARTH_RADIUS_KM * c;
    }
}
