/*
 * Stand-in for the Mob SMS-verification service (the service cannot be had). A code asked for a
 * phone number is made here, kept, and "sent" as a log line (tag SMSSDK): "SMS to +86 13800000000:
 * verification code 1234". Submitting that code for that number completes; any other code is an
 * error. Results go to the registered handlers, on the caller's thread.
 */
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** Data: a list of countries, maps of "zone" (the calling code) and "rule" (a number's pattern). */
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    /** Data: true when sent, else the error. */
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    /** Data: a map of "country" and "phone" when the code is right, else the error. */
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_SUBMIT_USER_INFO = 5;

    private static final String[][] COUNTRIES = {
            {"86", "^1\\d{10}$"}, {"852", "^\\d{8}$"}, {"853", "^\\d{8}$"}, {"886", "^\\d{9,10}$"},
            {"1", "^\\d{10}$"}};

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getSupportedCountries() {
        ArrayList<HashMap<String, Object>> countries = new ArrayList<HashMap<String, Object>>();
        for (String[] country : COUNTRIES) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("zone", country[0]);
            map.put("rule", country[1]);
            countries.add(map);
        }
        report(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, countries);
    }

    /** Sends a new code to the number, when the number fits its country's rule. */
    public static void getVerificationCode(String country, String phone) {
        for (String[] known : COUNTRIES) {
            if (known[0].equals(country) && phone != null && phone.matches(known[1])) {
                String code = String.format("%04d", random.nextInt(10000));
                synchronized (codes) {
                    codes.put(country + " " + phone, code);
                }
                Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": verification code " + code);
                report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
                return;
            }
        }
        report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("invalid phone number: " + phone));
    }

    /** Checks a code against the one sent to the number; a right code is used up. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        boolean right;
        synchronized (codes) {
            right = code != null && code.equals(codes.get(key));
            if (right) {
                codes.remove(key);
            }
        }
        if (right) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
        }
    }

    /** Takes the verified user's profile; the stand-in keeps no friend list, so it only reports. */
    public static void submitUserInfo(String uid, String nickname, String avatar, String country, String phone) {
        report(EVENT_SUBMIT_USER_INFO, RESULT_COMPLETE, null);
    }

    private static void report(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
