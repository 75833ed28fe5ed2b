// Stand-in for the Baidu navigation SDK's SensorData (not served by any registry): a sensor sample.
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
