// Stand-in for the sonic-wave Wi-Fi encoder's player listener (voice.encoder, not served).
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
