// Stand-in for the UnionPay SDK's UPPayAssistEx (not served by any registry): opens the pay screen
// for the order number, which answers the caller's onActivityResult with "pay_result" = "cancel"
// (not paid), request code 10 as the SDK uses.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
            String sysProvider, String orderNumber, String serverMode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderNumber);
        intent.putExtra("mode", serverMode);
        activity.startActivityForResult(intent, 10);
    }
}
