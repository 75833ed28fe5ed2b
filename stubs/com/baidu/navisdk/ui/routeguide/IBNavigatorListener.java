// Stand-in for the Baidu navigation SDK's IBNavigatorListener (not served by any registry).
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
    void notifyViewModeChanged(int mode);

    void onYawingRequestSuccess();

    void onYawingRequestStart();

    void onPageJump(int jumpTiming, Object arg);

    void notifyStartNav();

    void notifySensorData(SensorData sensorData);

    void notifyLoacteData(LocData locData);

    void notifyGPSStatusData(int status);

    void notifyNmeaData(String nmeaData);
}
