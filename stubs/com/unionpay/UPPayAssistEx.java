// Stand-in for the UnionPay payment assistant. It takes no payment: startPay opens the stand-in
// payment screen (UPPayActivity), which returns at once with "pay_result" = "cancel" to the
// caller's onActivityResult, as when the user backs out. The order stays unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, UPPayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
