// Stand-in for Baidu Search SDK: result of a forward geocode (never produced here)
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
