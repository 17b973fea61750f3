package com.myapp.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of brand names for the A-Z index (pinyin4j): Chinese characters by their reading, other
 * characters as they are.
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so results stay plain ASCII letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The full pinyin, e.g. "耐克" gives "naike". */
    public static String toPinyin(String name) {
        StringBuilder builder = new StringBuilder();
        // A null name throws. An empty name gives "".
        for (char c : name.toCharArray()) {
            String reading = reading(c);
            builder.append(reading != null ? reading : String.valueOf(c));
        }
        return builder.toString();
    }

    /** The upper-case initial of each character, e.g. "耐克" gives "NK" and "Nike" "NIKE". */
    public static String toInitials(String name) {
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            String reading = reading(c);
            builder.append(reading != null ? reading.charAt(0) : c);
        }
        // The whole result is upper-cased, so Latin letters that pass through are upper-cased too.
        return builder.toString().toUpperCase();
    }

    /** The first reading of a Chinese character, null for any other character. */
    private static String reading(char c) {
        try {
            // A character with several readings gives several entries, and the first is taken. A
            // non-Chinese character gives null.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Treated as a non-Chinese character, so the character passes through unchanged.
            return null;
        }
    }
}
