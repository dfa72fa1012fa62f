// Stand-in for the sonic-wave Wi-Fi encoder's VoicePlayer (voice.encoder, not served; it encodes
// Wi-Fi credentials as sound for a device to hear). Plays no sound: play reports the start, waits
// muteInterval ms for each of playCount rounds on its own thread, then reports the end, unless
// stop came first. What it plays is in the air (sounding) while it plays, for a device stand-in
// nearby to hear.
package voice.encoder;

public class VoicePlayer {
    private VoicePlayerListener listener;
    private volatile Thread playing;
    /** The data being played, or null: what a device nearby hears. */
    public static volatile String sounding;

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void play(String data, int playCount, int muteInterval) {
        stop();
        Thread t = new Thread(() -> {
            if (listener != null) listener.onPlayStart(this);
            try {
                for (int i = 0; i < Math.max(1, playCount); i++) Thread.sleep(Math.max(0, muteInterval));
            } catch (InterruptedException e) {
                return;
            }
            if (playing == Thread.currentThread() && listener != null) listener.onPlayEnd(this);
        });
        playing = t;
        sounding = data;
        t.start();
    }

    public void stop() {
        Thread t = playing;
        playing = null;
        sounding = null;
        if (t != null) t.interrupt();
    }

    public boolean isStopped() {
        return playing == null || !playing.isAlive();
    }
}
