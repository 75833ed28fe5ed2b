/*
 * Adds only Serializable to the map SDK's PoiInfo type and declares no members.
 */
package com.zx.traveler.bean;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

public class MyPoiInfo extends PoiInfo implements Serializable {
}
