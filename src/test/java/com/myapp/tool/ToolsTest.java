/*
 * Checks three helpers from the outside with fixed inputs: the phone-number check, the pinyin
 * initials and spelling conversion, and the cache size formatter and cleaner. Only the cache test
 * touches the file system. It writes files into the app's internal and external cache folders and
 * expects the cleaner to leave both empty.
 */
package com.myapp.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The rules the jobs rest on: phone numbers, the brand index letter, and the cache that settings
 * sizes and clears.
 */
@RunWith(AppTestRunner.class)
public class ToolsTest {
    /**
     * The Robolectric application supplies real cache folders on the test machine's disk, so the
     * clearing test works on actual files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyElevenDigitMobileNumbersAreAccepted() {
        // Eleven digits starting with 1 pass. The rejected cases are ten and twelve digits, a
        // second digit of 2, a trailing letter, the empty string and null, so the check must
        // return false for null rather than throw.
        assertTrue(PhoneValidator.isPhoneNumber("13812345678"));
        assertTrue(PhoneValidator.isPhoneNumber("19912345678"));
        assertFalse(PhoneValidator.isPhoneNumber("1381234567"));
        assertFalse(PhoneValidator.isPhoneNumber("138123456789"));
        assertFalse(PhoneValidator.isPhoneNumber("12812345678"));
        assertFalse(PhoneValidator.isPhoneNumber("1381234567a"));
        assertFalse(PhoneValidator.isPhoneNumber(""));
        assertFalse(PhoneValidator.isPhoneNumber(null));
    }

    @Test
    public void brandIndexLetterIsTheUpperCaseInitialOfChineseAndLatinNames() {
        // Each Chinese character gives one upper-case letter and mixed text keeps its order, so
        // 李宁a gives LNA. For nike only the first letter is checked. toPinyin gives the full
        // lower-case spelling with no spaces between syllables.
        assertEquals("NK", PinyinUtil.toInitials("耐克"));
        assertEquals("N", PinyinUtil.toInitials("nike").substring(0, 1));
        assertEquals("LNA", PinyinUtil.toInitials("李宁a"));
        assertEquals("naike", PinyinUtil.toPinyin("耐克"));
        assertEquals("lvse", PinyinUtil.toPinyin("绿色"));
    }

    @Test
    public void cacheSizeIsShownForPeopleAndClearingEmptiesBothCacheFolders() throws IOException {
        // 512 stays in bytes. 1536 / 1024 = 1.5 gives 1.50KB with two decimals, and 5 * 1024 *
        // 1024 bytes gives exactly 5.00MB, so each unit step is a factor of 1024.
        assertEquals("512B", CacheCleaner.formatSize(512));
        assertEquals("1.50KB", CacheCleaner.formatSize(1536));
        assertEquals("5.00MB", CacheCleaner.formatSize(5L * 1024 * 1024));

        // A nested folder checks that clearing reaches into subfolders: the later count of zero
        // entries means uil-images itself must be gone too.
        File nested = new File(context.getCacheDir(), "uil-images/a");
        nested.mkdirs();
        write(new File(nested, "1.png"));
        write(new File(context.getCacheDir(), "2.tmp"));
        write(new File(context.getExternalCacheDir(), "3.tmp"));

        // Both the success flag and the empty listings of the internal and external cache folders
        // are required.
        assertTrue(CacheCleaner.clearCache(context));
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }

    /**
     * Gives each file 100 bytes so there is something to size and delete; try-with-resources
     * closes the stream before the cleaner runs.
     */
    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
    }
}
