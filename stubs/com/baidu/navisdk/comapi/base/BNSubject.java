// Stand-in for the Baidu navigation SDK's BNSubject (not served by any registry): an observed source.
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
