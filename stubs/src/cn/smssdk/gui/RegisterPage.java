/*
 * Stand-in for the Mob SMS-verification page (the service cannot be had): a dialog with the phone
 * number (hint "手机号码"; a mainland number, 1 and ten digits), a "获取验证码" button, the code (hint
 * "验证码") and a "提交" button. A code asked for a number is made here and "sent" as a log line
 * (tag SMSSDK): "SMS to +86 13800000000: verification code 1234". When the code sent to that number
 * is submitted, it is used up, the page closes and the register callback gets
 * SMSSDK.RESULT_COMPLETE with "country" and "phone"; any other code is refused.
 */
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RegisterPage {

    /** The event of a submitted code (EVENT_SUBMIT_VERIFICATION_CODE). */
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final String COUNTRY = "86";

    /** The codes sent, by phone number, on every page. */
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();

    private EventHandler callback;

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final EditText phone = new EditText(context);
        phone.setHint("手机号码");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button send = new Button(context);
        send.setText("获取验证码");
        final EditText code = new EditText(context);
        code.setHint("验证码");
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button submit = new Button(context);
        submit.setText("提交");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(send);
        layout.addView(code);
        layout.addView(submit);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("手机号码验证").setView(layout)
                .setNegativeButton("取消", null).create();

        send.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (!number.matches("1\\d{10}")) {
                Toast.makeText(context, "手机号码不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            String sent = String.format("%04d", random.nextInt(10000));
            codes.put(number, sent);
            Log.i("SMSSDK", "SMS to +" + COUNTRY + " " + number + ": verification code " + sent);
            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
        });
        submit.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (!code.getText().toString().trim().equals(codes.get(number))) {
                Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            codes.remove(number);
            dialog.dismiss();
            if (callback != null) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("country", COUNTRY);
                data.put("phone", number);
                callback.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, data);
            }
        });
        dialog.show();
    }
}
