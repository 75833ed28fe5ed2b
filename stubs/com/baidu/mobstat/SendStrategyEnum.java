// Stand-in for the Baidu statistics SDK's SendStrategyEnum (not served by any registry).
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
