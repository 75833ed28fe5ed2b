/*
 * Declares a single callback method that receives one String result.
 */
package com.zx.traveler.adapter;

public interface ResultCallback {
    void onResult(String result);
}
