/*
 * Checks a mobile number with a regex; matches needs the whole text to match, so spaces or a "+86"
 * prefix fail.
 */
package com.braledor.braledor.utils;

public class PhoneUtils {
    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
