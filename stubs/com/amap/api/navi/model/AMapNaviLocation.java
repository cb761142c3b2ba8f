// Stand-in for the AMap navigation service: a position during navigation (none is ever made,
// since no navigation runs here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
