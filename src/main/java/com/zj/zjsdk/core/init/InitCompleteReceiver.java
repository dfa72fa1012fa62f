/*
 * On the "ZJSDK_Message_SdkInitComplete" broadcast, reads the integer "Result" extra and tells the
 * listener initialisation succeeded only when it equals 1.
 */
package com.zj.zjsdk.core.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InitCompleteReceiver extends BroadcastReceiver {

    private InitCompleteListener listener;

    public InitCompleteReceiver(InitCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("test", "onZjAdaction=" + action);
        if (action.equals("ZJSDK_Message_SdkInitComplete")) {
            // A missing extra defaults to 0 and counts as failure, matching the 1 or 0 that
            // SdkInitManager.notifyInitComplete sends.
            int result = intent.getIntExtra("Result", 0);
            if (listener != null) {
                listener.onSdkInitComplete(result == 1);
            }
        }
    }

    public interface InitCompleteListener {
        void onSdkInitComplete(boolean isSuccess);
    }
}
