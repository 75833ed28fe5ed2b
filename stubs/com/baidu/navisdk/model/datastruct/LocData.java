// Stand-in for the Baidu navigation SDK's LocData (not served by any registry): a location sample.
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
