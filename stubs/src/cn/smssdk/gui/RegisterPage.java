/*
 * Stand-in for the Mob SMS-verification page (the service cannot be had): a dialog with the
 * country (from the country list event), the phone number (hint "手机号码"), a "获取验证码" button,
 * the code (hint "验证码") and a "提交" button, working through SMSSDK. When the code is right the
 * page closes and the register callback gets RESULT_COMPLETE with "country" and "phone".
 */
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.List;
import java.util.Map;

public class RegisterPage {

    private EventHandler callback;

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final ArrayAdapter<String> zones = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        final Spinner country = new Spinner(context);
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
        layout.addView(country);
        layout.addView(phone);
        layout.addView(send);
        layout.addView(code);
        layout.addView(submit);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("手机号码验证").setView(layout)
                .setNegativeButton("取消", null).create();

        final EventHandler events = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES && result == SMSSDK.RESULT_COMPLETE) {
                    for (Map<String, Object> each : (List<Map<String, Object>>) data) {
                        zones.add((String) each.get("zone"));
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(context, result == SMSSDK.RESULT_COMPLETE ? "验证码已发送" : "手机号码不正确",
                            Toast.LENGTH_SHORT).show();
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result != SMSSDK.RESULT_COMPLETE) {
                        Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    if (callback != null) {
                        callback.afterEvent(event, result, data);
                    }
                }
            }
        };
        send.setOnClickListener(v -> call(events, () -> SMSSDK.getVerificationCode(
                (String) country.getSelectedItem(), phone.getText().toString().trim())));
        submit.setOnClickListener(v -> call(events, () -> SMSSDK.submitVerificationCode(
                (String) country.getSelectedItem(), phone.getText().toString().trim(),
                code.getText().toString().trim())));
        call(events, SMSSDK::getSupportedCountries);
        country.setAdapter(zones);
        dialog.show();
    }

    /** Runs an SMSSDK call with the page's handler registered; the results come during the call. */
    private static void call(EventHandler events, Runnable call) {
        SMSSDK.registerEventHandler(events);
        try {
            call.run();
        } finally {
            SMSSDK.unregisterEventHandler(events);
        }
    }
}
