/*
 * Wraps one AppPayReqData value in a mutable holder whose getter and setter read and store it
 * directly.
 */
package com.zx.traveler.bean;

public class AppPayReqContentBean
{
    private AppPayReqData AppPayReqData;

    public AppPayReqData getAppPayReqData()
    {
        return AppPayReqData;
    }

    public void setAppPayReqData(AppPayReqData appPayReqData)
    {
        AppPayReqData = appPayReqData;
    }

}
