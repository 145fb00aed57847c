// Stand-in for Baidu Map SDK: an overlay kept on a BaiduMap, with the options it was made from
package com.baidu.mapapi.map;

public class Overlay {
    public final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
