/*
 * Converts latitude/longitude pairs between BD-09, GCJ-02 and WGS-84 with closed-form formulas,
 * and turns a compass angle into a Chinese direction label. Every conversion takes (lat, lng) and
 * returns a new two-element array with latitude at index 0 and longitude at index 1. BD-09
 * conversions go through GCJ-02. bd09ToWgs84 chains bd09ToGcj02 and then gcj02ToWgs84, and
 * wgs84ToBd09 chains wgs84ToGcj02 and then gcj02ToBd09. The WGS-84/GCJ-02 shift comes from
 * transformLat and transformLng and is skipped for points outside the box tested by isOutOfChina.
 */
package app.service;

import java.util.Locale;

/**
 * 坐标系转换
 */
public class CoordinateTransform {
    public static double pi = Math.PI; // π
    /**
     * Used only by the two BD-09/GCJ-02 conversions, to scale the inputs of their small sine and
     * cosine corrections.
     */
    public static double xPi = 52.35987755982988; // π * 3000 / 180
    /**
     * a and ee feed the radius-of-curvature scaling that turns the transformLat and transformLng
     * outputs into degree shifts.
     */
    public static double a = 6378245.0; // 长半轴
    public static double ee = 0.00669342162296594323; // 偏心率平方

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换 即 百度 转 谷歌、高德
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        // After the fixed shift is removed, the point is handled in polar form: z is its distance
        // from the origin and theta its angle, each minus a small periodic correction, and both
        // are then turned back into longitude and latitude.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return (new double[]{gg_lat, gg_lng});
    }

    /**
     * 百度坐标系 (BD-09) 转 WGS84坐标系 (国际坐标系)
     * 注意: lat lng 是度, 即90°、45°
     */
    public static double[] bd09ToWgs84(double lat, double lng) {
        // 先将 BD-09 转换为 GCJ-02
        double[] gcj02 = bd09ToGcj02(lat, lng);
        // 再将 GCJ-02 转换为 WGS-84
        double Wgs84[] = gcj02ToWgs84(gcj02[0], gcj02[1]);

        // Only this conversion rounds its result to six decimal places; the other conversions
        // return full-precision doubles.
        Wgs84[0] = roundTo6Digits(Wgs84[0]);
        Wgs84[1] = roundTo6Digits(Wgs84[1]);

        return Wgs84;
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换 即 谷歌、高德 转 百度
     */
    public static double[] gcj02ToBd09(double lat, double lng) {
        // Mirror of bd09ToGcj02: the periodic corrections are added to radius and angle, and the
        // fixed shift is added back after converting to cartesian form.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return (new double[]{bd_lat, bd_lng});
    }

    /**
     * 火星坐标系 (GCJ-02) 转 WGS84坐标系 (国际坐标系)
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        // Single-step inverse: the forward shift is computed at the GCJ-02 point itself and
        // reflected, giving wgs = 2*gcj - forward(gcj). Outside the isOutOfChina box
        // transformOffset returns its input, so 2*x - x hands the point back unchanged.
        double[] adjusted = transformOffset(lat, lng);
        double wgsLon = lng * 2 - adjusted[1];
        double wgsLat = lat * 2 - adjusted[0];
        return new double[]{wgsLat, wgsLon};
    }

    /**
     * 国际坐标系 (WGS84) 转 百度坐标系 (BD-09)
     */
    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] gcj02 = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(gcj02[0], gcj02[1]);
    }
    /**
     *  国际坐标系 (WGS84) 转 火星坐标系 (GCJ-02)
     */
    public static double[] wgs84ToGcj02(double lat, double lng) {
                // Outside the box the two systems coincide, so the input comes back as a new
                // array.
                if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        } else {
            double adjLat = transformLat(lng - 105.0D, lat - 35.0D);  //纬度差距
            double adjLng = transformLng(lng - 105.0D, lat - 35.0D);  //经度差距
            double radLat = lat / 180.0D * pi; // 纬度
            // After the next line sqrtMagic holds 1 - ee*sin²(lat), and sqrtMagic_ holds its
            // square root.
            double sqrtMagic = Math.sin(radLat);
            sqrtMagic = 1.0D - ee * sqrtMagic * sqrtMagic;
            double sqrtMagic_ = Math.sqrt(sqrtMagic);
            // The divisors are the meridian radius a(1-ee)/(1-ee·sin²)^1.5 and the parallel radius
            // a/sqrt(1-ee·sin²)·cos(lat), each times pi/180. This converts the offsets from
            // lengths in the units of a into degrees.
            adjLat = adjLat * 180.0D / (a * (1.0D - ee) / (sqrtMagic * sqrtMagic_) * pi);
            adjLng = adjLng * 180.0D / (a / sqrtMagic_ * Math.cos(radLat) * pi);
            double mgLat = lat + adjLat;
            double mgLng = lng + adjLng;  //火星坐标系（高德地图）坐标
            return new double[]{mgLat, mgLng};
        }
    }

    /**
     *  设置小数点为6位
     */
    public static double roundTo6Digits(double value) {
        // Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can parse the text
        // whatever the default locale. For example, 1.23456789 formats as "1.234568" and parses
        // back to 1.234568.
        return Double.valueOf(String.format(Locale.ROOT, "%.6f", value));
    }

    /**
     * 坐标转换的校正
     * 国际坐标系转火星坐标系
     */
    public static double[] transformOffset(double lat, double lon) {
        // Same arithmetic as wgs84ToGcj02, so the result is the GCJ-02 position of the given
        // point; gcj02ToWgs84 uses it to estimate the shift.
        if (isOutOfChina(lat, lon)) {
            return new double[]{lat, lon};
        } else {
            double adjLat = transformLat(lon - 105.0D, lat - 35.0D);
            double adjLon = transformLng(lon - 105.0D, lat - 35.0D);
            double radLat = lat / 180.0D * pi; // 纬度
            double sqrtMagic = Math.sin(radLat);
            sqrtMagic = 1.0D - ee * sqrtMagic * sqrtMagic;
            double sqrtMagic_ = Math.sqrt(sqrtMagic);
            adjLat = adjLat * 180.0D / (a * (1.0D - ee) / (sqrtMagic * sqrtMagic_) * pi);
            adjLon = adjLon * 180.0D / (a / sqrtMagic_ * Math.cos(radLat) * pi);
            double mgLat = lat + adjLat;
            double mgLon = lon + adjLon;  //火星坐标系（高德地图）坐标
            return new double[]{mgLat, mgLon};
        }
    }

    /**
     * 纬度偏移
     */
    public static double transformLat(double x, double y) {
        // A polynomial in x and y plus sinusoidal terms; the caller divides the result by the
        // meridian radius to get a latitude shift in degrees.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度偏移
     */
    public static double transformLng(double x, double y) {
        // Same shape as transformLat but with its own coefficients, and every periodic term here
        // is driven by x; the caller scales the result by the parallel radius.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断是否在国内。不在国内则不做偏移
     */
    public static boolean isOutOfChina(double lat, double lon) {
        // A rectangle, not a border test: any point with longitude in [72.004, 137.8347] and
        // latitude in [0.8293, 55.8271] counts as inside.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }

        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * 获取指南针的方向,通过指南针角度计算 角度范围：360~0  上北：0   右东：90  底南：180    左西：270
     */
    public static String getCompassDirection(int angle) {
        // The ranges overlap at their ends and the first matching branch wins, so 23 gives 北向 and
        // 68 gives 东北向. Anything matching no range, including 294 to 336, negative angles and
        // values above 360, falls through to 西北向.
        if ((angle >= 337 && angle <= 360) || (angle >= 0 && angle <= 23)) {
            return "北向";
        } else if (angle >= 23 && angle <= 68) {
            return "东北向";
        } else if (angle >= 68 && angle <= 113) {
            return "东向";
        } else if (angle >= 113 && angle <= 158) {
            return "东南向";
        } else if (angle >= 158 && angle <= 203) {
            return "南向";
        } else if (angle >= 203 && angle <= 248) {
            return "西南向";
        } else if (angle >= 248 && angle <= 293) {
            return "西向";
        } else {
            return "西北向";
        }

    }
}
