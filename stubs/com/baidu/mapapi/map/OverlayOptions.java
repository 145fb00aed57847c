// Stand-in for Baidu Map SDK: options of an overlay; makes the overlay BaiduMap.addOverlay keeps
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
