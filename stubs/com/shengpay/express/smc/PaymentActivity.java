// Stand-in for the Shengpay express SDK's pay screen (com.shengpay.express.smc.PaymentActivity); there is
// no Shengpay here. Started for a result with the order JSON in the "orderJson" extra, it never takes
// money: it finishes at once with result code 1002 and "returnValue" CANCEL, unless a test has
// called setTestReturnValue.
package com.shengpay.express.smc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.shengpay.express.smc.enums.TransStatus;

public class PaymentActivity extends Activity {

    public static final int RESULT_CODE = 1002;

    private static volatile String testReturnValue = TransStatus.CANCEL.name();

    /** Test only: the returnValue the screen answers ("SUCCESS" = paid); "CANCEL" restores the default. */
    public static void setTestReturnValue(String returnValue) {
        testReturnValue = returnValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("returnValue", testReturnValue);
        setResult(RESULT_CODE, data);
        finish();
    }
}
