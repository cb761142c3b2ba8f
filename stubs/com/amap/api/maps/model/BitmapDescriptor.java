// Stand-in for the AMap map renderer: a marker or location icon, which the plain map view does
// not draw.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
