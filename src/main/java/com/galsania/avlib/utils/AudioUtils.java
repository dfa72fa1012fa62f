package com.galsania.avlib.utils;

public class AudioUtils {

    /**
     * Audio parameter sent with a P2P link request: the sample rate of the intercom audio the app
     * records and sends.
     */
    public static int getLinkValue() {
        return AudioRecorder.SampleRateMode.Intercom.getSamplingFrequencyType();
    }
}
