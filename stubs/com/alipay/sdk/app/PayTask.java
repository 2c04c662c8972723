/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this project: the
 * payment service is not here. Every payment answers unpaid (resultStatus "6001") with a memo
 * saying so. Only a test's own call to answerPaidForTests(true) makes the next answer paid
 * (resultStatus "9000"); no app code calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the next payV2 answer paid. */
    public static synchronized void answerPaidForTests(boolean paid) {
        nextAnswerPaid = paid;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextAnswerPaid;
        nextAnswerPaid = false;
        return paid;
    }

    /**
     * orderInfo and showLoading are ignored here, unlike the Alipay SDK, which shows its payment
     * screen and blocks until the user finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (takePaid()) {
            result.put("resultStatus", "9000");
            result.put("memo", "paid (answer set by a test)");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "No payment service is available here: not paid");
        }
        result.put("result", "");
        return result;
    }
}
