package com.norbenia.projectframe.broadcast;

import android.content.Context;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;

/**
 * The in-app broadcast: {@link ProjectContext#sendBroadcast(NetEntity)} hands a NetEntity, named by
 * its task id, to every listener added with {@link ProjectContext#addReceiver}.
 */
public class Receiver {

    public interface OnBroadcastReceiverListener {
        void onDateReceiver(NetEntity<?> netEntity);

        /**
         * Stops this listener from receiving the broadcasts of the given application.
         */
        default void unregister(Context context) {
            if (context instanceof ProjectContext) {
                ((ProjectContext) context).removeReceiver(this);
            }
        }
    }
}
