// Stands in for the Geetest captcha SDK (GTCaptcha4Client), which no package registry serves.
// It shows no captcha and asks no service: verifyWithCaptcha() answers at once, on the caller's
// thread, with what a passed captcha gives the app (lot_number, captcha_output, pass_token,
// gen_time, as JSON), or with a cancel when a test sets GTCaptcha4Client.answer to CANCEL.
package com.geetest.captcha;

import android.content.Context;

import java.util.UUID;

public class GTCaptcha4Client {

    /** How a captcha ends: the user passes it, or closes it. */
    public enum Answer { SUCCESS, CANCEL }

    /** Test hook: how every later verifyWithCaptcha() ends (SUCCESS unless a test says otherwise). */
    public static volatile Answer answer = Answer.SUCCESS;

    public interface OnSuccessListener {
        /** status is true when the captcha was passed; response is its result as JSON. */
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        /** error is a JSON object with a code and a msg. */
        void onFailure(String error);
    }

    private String captchaId;
    private OnSuccessListener onSuccessListener;
    private OnFailureListener onFailureListener;
    private boolean destroyed;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        // The context is ignored because nothing is shown, whereas the Geetest SDK uses it to open
        // its captcha view.
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.onFailureListener = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        if (destroyed) {
            return;
        }
        if (answer == Answer.SUCCESS) {
            if (onSuccessListener != null) {
                String lotNumber = UUID.randomUUID().toString().replace("-", "");
                onSuccessListener.onSuccess(true, "{"
                        + "\"lot_number\":\"" + lotNumber + "\","
                        + "\"captcha_output\":\"" + captchaId + ":" + lotNumber + "\","
                        + "\"pass_token\":\"" + UUID.randomUUID().toString().replace("-", "") + "\","
                        + "\"gen_time\":\"" + System.currentTimeMillis() / 1000 + "\""
                        + "}");
            }
        } else if (onFailureListener != null) {
            onFailureListener.onFailure("{\"code\":\"-14460\",\"msg\":\"the user closed the captcha\"}");
        }
    }

    public void destroy() {
        destroyed = true;
        onSuccessListener = null;
        onFailureListener = null;
    }
}
