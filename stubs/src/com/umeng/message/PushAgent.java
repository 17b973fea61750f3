/*
 * Stand-in for the Umeng push agent (the push service cannot be had). It keeps its state in the
 * app's preferences: enabled or not, the device's registration id (made on the first enable) and
 * the aliases set. No message is ever pushed.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** Marks the app's start for push statistics; records nothing. */
    public void onAppStart() {
    }

    /**
     * The callback runs at once on the caller's thread with an id made on the device, while
     * Umeng's agent calls it only after registering with its server.
     */
    public void enable(IUmengRegisterCallback callback) {
        String registrationId = getRegistrationId();
        if (registrationId.length() == 0) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putBoolean("enabled", true).putString("registration_id", registrationId).commit();
        if (callback != null) {
            callback.onRegistered(registrationId);
        }
    }

    public void disable(IUmengUnregisterCallback callback) {
        prefs.edit().putBoolean("enabled", false).commit();
        if (callback != null) {
            callback.onUnregistered(getRegistrationId());
        }
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    public boolean isRegistered() {
        return getRegistrationId().length() > 0;
    }

    public String getRegistrationId() {
        return prefs.getString("registration_id", "");
    }

    /** Sets the alias of the given type; only a registered device has aliases. */
    public boolean addAlias(String alias, String type) {
        if (!isRegistered()) {
            return false;
        }
        return prefs.edit().putString("alias_" + type, alias).commit();
    }

    /** Removes the alias of the given type when it is the one set. */
    public boolean removeAlias(String alias, String type) {
        if (alias == null || !alias.equals(prefs.getString("alias_" + type, null))) {
            return false;
        }
        return prefs.edit().remove("alias_" + type).commit();
    }

    /** Names the service that would receive the pushed messages; none is pushed, so it is not kept. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
