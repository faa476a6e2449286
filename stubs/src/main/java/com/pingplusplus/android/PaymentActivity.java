package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Ping++ payment screen (a billing service that can't be had here): it always
 * answers unpaid, with pay_result "invalid" (no payment channel), as Ping++ reports it.
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "invalid");
        result.putExtra("error_msg", "payment channel not available");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
