// Stand-in for the Baidu map SDK's MapPoi (not served by any registry): a tapped map label.
package com.baidu.mapapi.map;

public class MapPoi {
}
