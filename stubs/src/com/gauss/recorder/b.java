/*
 * Stand-in for the Speex recorder under its obfuscated name (a device): a recording thread that
 * takes 20 ms frames from a microphone that hears silence, writes them to the file the caller
 * names (16-bit PCM, not Speex-encoded) and reports each frame's volume, 0.
 */
package com.gauss.recorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class b implements Runnable {

    /** Volume listener. */
    public interface a_2 {
        void a(double volume);
    }

    /** 20 ms of 16-bit samples at 8 kHz. */
    private static final int FRAME_BYTES = 320;

    private final String fileName;
    private boolean started;
    private volatile boolean recording;
    private volatile a_2 volumeListener;

    public b(String fileName) {
        this.fileName = fileName;
    }

    /** Starts or stops the recording (setRecording); the thread waits for the start. */
    public synchronized void a(boolean recording) {
        this.recording = recording;
        started |= recording;
        notifyAll();
    }

    public void a(a_2 listener) {
        volumeListener = listener;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                while (!started) {
                    wait();
                }
            }
            byte[] silence = new byte[FRAME_BYTES];
            try (OutputStream out = new FileOutputStream(fileName)) {
                while (recording) {
                    out.write(silence);
                    a_2 listener = volumeListener;
                    if (listener != null) {
                        listener.a(0);
                    }
                    Thread.sleep(20);
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
