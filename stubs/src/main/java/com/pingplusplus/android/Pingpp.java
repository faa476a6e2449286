package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Ping++ payment SDK (a billing service that can't be had here): createPayment
 * opens the stand-in payment screen, which answers unpaid.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x11;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("charge", charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
