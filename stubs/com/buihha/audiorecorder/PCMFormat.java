// Stand-in for the buihha audio recorder's PCMFormat (com.buihha.audiorecorder, not served).
package com.buihha.audiorecorder;

import android.media.AudioFormat;

public enum PCMFormat {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    final int bytesPerSample;
    final int audioFormat;

    PCMFormat(int bytesPerSample, int audioFormat) {
        this.bytesPerSample = bytesPerSample;
        this.audioFormat = audioFormat;
    }
}
