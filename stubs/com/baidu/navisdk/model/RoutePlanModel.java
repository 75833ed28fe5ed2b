// Stand-in for the Baidu navigation SDK's RoutePlanModel (not served by any registry): route nodes.
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class RoutePlanModel {
    public static ArrayList<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();
}
