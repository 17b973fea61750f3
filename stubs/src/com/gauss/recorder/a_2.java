/*
 * Stand-in for the Speex player under its obfuscated name (a device): there is no sound output, so
 * it plays nothing and logs the clip's end.
 */
package com.gauss.recorder;

import android.util.Log;

import java.io.File;

public class a_2 {

    private final String fileName;

    public a_2(String fileName) {
        this.fileName = fileName;
    }

    /** Plays the file (startPlay). */
    public void a() {
        Log.i("SpeexPlayer", "played to its end: " + fileName + " (" + new File(fileName).length() + " bytes)");
    }
}
