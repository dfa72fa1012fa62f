/*
 * Measures this app's download and upload speed by running a real upload of the app's own package
 * file and a download from a fixed URL, while sampling the app's traffic counters about once per
 * second. onClick resets the totals and calls speed, which starts both transfers, schedules the
 * first samples and arms a 16-second timeout. Transfer callbacks and the timeout set the two done
 * flags and send message 3, which shows the result once both are set.
 */
package com.bravavik.common.ui.activity;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.image.GifView;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.FileTransferUtils;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.widget.CommonNavBar;

public class NetworkSpeedActivity extends BaseActivity {

    private CommonNavBar navBar;
    private GifView mSpeedGif;
    private long lastTotalRxBytes = 0;
    private long lastTotalTxBytes = 0;
    /**
     * These hold running totals and sample counts for the final average; upNum starts at 1, so the
     * division in message 3 never has a zero divisor.
     */
    private long downBytes = 0;
    private long upBytes = 0;
    private int downNum = 0;
    private int upNum = 1;
    /**
     * Each flag turns true when its transfer finishes, fails or times out, and both are forced
     * true on leaving; they stop the sampling loops and gate the final result.
     */
    private boolean isDownSpeeding;
    private boolean isUpSpeeding;

    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 is a download sample, 2 an upload sample, and 3 a check for whether both
            // directions are done.
            switch (msg.what) {
                case 1:
                    showNetSpeed();
                    break;
                case 2:
                    showNetSpeedUp();
                    break;
                case 3:
                    if (isFinishing()) {
                        return;
                    }
                    // Message 3 arrives several times, from each callback and the timeout; only
                    // one that finds both flags set clears pending work and shows the result.
                    // Example: upBytes 3000 after five upload samples means upNum is 6, so 500 is
                    // shown.
                    if (isUpSpeeding && isDownSpeeding) {
                        mHandler.removeMessages(2);
                        mHandler.removeMessages(1);
                        mHandler.removeCallbacks(thread);
                        mSpeedGif.setVisibility(View.GONE);
                        viewUtils.setVisible(R.id.speed_gif_layout,false);
                        viewUtils.setEnabled(R.id.speed_btn, true);
                        viewUtils.setText(R.id.speed_tv, upBytes / upNum +"");
                        viewUtils.setVisible(R.id.text_lay,true);

                        viewUtils.setVisible(R.id.text_img,true);
                    }
                    break;
            }
        }
    };

    /**
     * This is never started as a thread; it is posted to mHandler as the timeout. If either
     * transfer is still running, it cancels both, marks both done and requests the final check.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (isUpSpeeding && isDownSpeeding) {
                return;
            }
            FileTransferUtils.cancelRequestsAsync();
            isUpSpeeding = true;
            isDownSpeeding = true;
            mHandler.sendEmptyMessage(3);
        }
    });

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        // The KB delta since the last sample is shown as the current rate and added to the total.
        // Samples repeat every second after the first at 200 ms, and rescheduling stops once this
        // direction is done.
        downBytes = downBytes + (nowTotalRxBytes - lastTotalRxBytes);
        downNum++;
        viewUtils.setText(R.id.down_speed, (nowTotalRxBytes - lastTotalRxBytes) + " k/s");
        lastTotalRxBytes = nowTotalRxBytes;
        if (!isDownSpeeding) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void showNetSpeedUp() {
        long nowTotalTxBytes = getTotalTxBytes();
        upBytes = upBytes + (nowTotalTxBytes - lastTotalTxBytes);
        upNum++;
        viewUtils.setText(R.id.up_speed, (nowTotalTxBytes - lastTotalTxBytes) + " k/s");
        lastTotalTxBytes = nowTotalTxBytes;
        if (!isUpSpeeding) {
            mHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    public long getTotalRxBytes() {
        // This counts bytes for this app's UID and integer-divides by 1024, so 2,560,000 bytes
        // reads as 2500 KB.
        return TrafficStats.getUidRxBytes(android.os.Process.myUid()) / 1024;//转为KB；
    }

    public long getTotalTxBytes() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024;
    }

    @Override
    protected void initData() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTotalTxBytes = getTotalTxBytes();
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar)viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_network_check));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setFinish();
            }
        });
        mSpeedGif = (GifView)viewUtils.getView(R.id.speed_gif);
        viewUtils.setOnClickListener(R.id.speed_btn, this);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void onBackPressed() {
        setFinish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speed_btn) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.getInstance().showOneToast(getString(R.string.global_network_fail));
                return;
            }
            // Pending messages from an earlier run are removed before the totals and flags reset,
            // so stale samples cannot leak into the new result.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler.removeMessages(3);
            viewUtils.setEnabled(R.id.speed_btn, false);
            mSpeedGif.setVisibility(View.VISIBLE);
            viewUtils.setVisible(R.id.speed_gif_layout,true);
            viewUtils.setVisible(R.id.text_lay,false);

            viewUtils.setVisible(R.id.text_img,false);
            isUpSpeeding = false;
            isDownSpeeding = false;
            downBytes = 0;
            upBytes = 0;
            downNum = 0;
            upNum = 1;
            speed();
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        // On a network failure report, the transfers are cancelled and every pending sample, check
        // and the timeout are removed.
        if ("NetWorkStateFail".equals(libEntity.getTaskId())) {
            FileTransferUtils.cancelRequestsAsync();
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler.removeMessages(3);
            mHandler.removeCallbacks(thread);
            ToastUtils.getInstance().showOneToast(getString(R.string.global_network_fail));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both cancellation flags on the transfer utility are set whenever this screen is paused.
        FileTransferUtils.uploadCancelled=true;
        FileTransferUtils.downloadCancelled = true;
    }

    public void setFinish() {
        FileTransferUtils.cancelRequestsAsync();
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeCallbacks(thread);
        // Forcing both flags true keeps any sample still in flight from rescheduling itself.
        // Message 3 also returns early once the activity is finishing.
        isUpSpeeding = true;
        isDownSpeeding = true;
        finish();
    }

    public void speed() {
        // Baselines are retaken here so the first samples count only traffic from this run.
        lastTotalRxBytes = getTotalRxBytes();
        lastTotalTxBytes = getTotalTxBytes();
        mHandler.sendEmptyMessageDelayed(1, 200);
        mHandler.sendEmptyMessageDelayed(2, 200);
        // The timeout ends the test after 16 seconds, even if a transfer never reports back.
        mHandler.postDelayed(thread, 16 * 1000);
        String filePath = getApplicationContext().getPackageResourcePath();
        FileTransferUtils.uploadFile(ApiClient.getInstance().replaceHost(ApiClient.getInstance().uploadUrl), filePath, new FileTransferUtils.FileTransferListener() {
            // Success and failure are handled alike in both listeners. Each marks its direction
            // done and requests the final check.
            @Override
            public void onFinish() {
                isUpSpeeding = true;
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onError() {
                isUpSpeeding = true;
                mHandler.sendEmptyMessage(3);
            }
        });

        FileTransferUtils.downloadFile("http://downloads.example/apk/speedtest_update.apk", new FileTransferUtils.FileTransferListener() {
            @Override
            public void onFinish() {
                isDownSpeeding = true;
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onError() {
                isDownSpeeding = true;
                mHandler.sendEmptyMessage(3);
            }
        });
    }
}
