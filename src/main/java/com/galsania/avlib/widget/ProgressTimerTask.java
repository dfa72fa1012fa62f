/*
 * Each timer run posts a tick through the player, which passes talkSequence to
 * talkCallback.onStatus and then increments it, unless there is no callback or the player is
 * detached.
 */
package com.galsania.avlib.widget;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final WjaVideoPlayer player;

    ProgressTimerTask(WjaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.post(this::tickProgress);
    }

    private void tickProgress() {
        if (player.talkCallback != null && !player.detached) {
            player.talkCallback.onStatus(player.talkSequence++);
        }

    }
}
