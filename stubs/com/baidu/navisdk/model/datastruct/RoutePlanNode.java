// Stand-in for the Baidu navigation SDK's RoutePlanNode (not served by any registry): a route node.
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
}
