package com.myapp.tool;

import java.util.regex.Pattern;

/**
 * Checks the phone numbers users log in and register with.
 */
public class PhoneValidator {
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit, so spaces, dashes or a country prefix fail, and
        // so does null.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
