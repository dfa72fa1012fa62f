/*
 * Shows a floating image ad inside a host container. The constructor inflates the layout and keeps
 * its ImageView; loadAd puts that view into the container, loads the image URL with Glide and
 * attaches a click handler. Load results and clicks go through the base adapter callbacks, and the
 * click and error overrides also record an event on the shared adLog and push it. setPlatAndId
 * fills the log's platform and ad id, and the click handler passes that id on when it opens the
 * game activity.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zj.bumptech.glide.Glide;
import com.zj.bumptech.glide.request.RequestListener;
import com.zj.bumptech.glide.request.target.Target;
import com.zj.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.base.AdBase.BaseAdAdapter;
import com.zj.zjsdk.core.broadcast.BroadcastHelper;

public class ZjSuspendAdAdapter extends BaseAdAdapter {

    AdLog adLog;
    public String zj_pm;
    protected String platform;

    private ViewGroup viewGroup;
    private ZjUser mZjUser;
    private String mImageUrl = "";
    private ImageView zj_img_suspend;
    private View view_suspend;

    public ZjSuspendAdAdapter(Activity activity, ViewGroup viewGroup, String posId, ZjUser zjUser, String imageUrl,
            ZjAdListener adListener) {
        super(activity, posId, adListener);
        // The log's platform and adId are filled in later by setPlatAndId, and every event pushed
        // from this adapter carries the H5 type.
        adLog = new AdLogBuilder(this.platform, posId);
        adLog.adType = "H5";

        this.viewGroup = viewGroup;
        this.mImageUrl = imageUrl;
        this.mZjUser = zjUser;

        view_suspend = LayoutInflater.from(activity).inflate(R.layout.zj_suspend, null);
        zj_img_suspend = view_suspend.findViewById(R.id.zj_img_suspend);
    }

    public void init() {

    }

    public void loadAd() {
        // Without a container or an inflated view there is nothing to show, so the call returns
        // without reporting an error or attaching the click handler.
        if (viewGroup == null || view_suspend == null) {
            return;
        }

        // Clearing first leaves the suspend view as the only child and detaches it if an earlier
        // loadAd added it, since adding a view that already has a parent throws.
        viewGroup.removeAllViews();
        viewGroup.addView(view_suspend);
        try {
            Glide.with(getActivity()).load(mImageUrl)
                    .listener(new RequestListener<java.lang.String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                boolean isFirstResource) {
                            onZjAdError(new ZjAdError(99996, "素材下载错误"));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                boolean isFromMemoryCache, boolean isFirstResource) {
                            //设置成功
                            onZjAdLoaded();
                            onZjAdShow();
                            // Returning false lets Glide still set the drawable on the ImageView;
                            // loaded and shown are both reported as soon as the image is ready.
                            return false;
                        }
                    }).dontAnimate().into(zj_img_suspend);
        } catch (Exception e) {
            // Setup failures are only printed, and the click handler below is still attached.
            e.printStackTrace();
        }

        zj_img_suspend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZjAdClicked();
                // A missing user is created once and kept in the field, so later clicks reuse the
                // same object.
                if (mZjUser == null) {
                    mZjUser = new ZjUser();
                }
                BroadcastHelper.startGameActivity(getActivity(), mZjUser, posId, adLog.adId, "");
            }
        });
    }

    @Override
    protected void onZjAdClicked() {
        super.onZjAdClicked();
        adLog.addEvent("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    @Override
    protected void onZjAdError(ZjAdError adError) {
        super.onZjAdError(adError);
        // For a failed image the text is the code, a colon and the message, e.g. 99996 followed by
        // the download error message.
        adLog.addEvent("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
        super.onZjPushLog(adLog);
    }

    public void setPlatAndId(String platform, String adId) {
        this.zj_pm = platform;
        this.adLog.platform = platform;
        this.adLog.adId = adId;

        Log.d("main", "setPlatAndId." + "zj_pm=" + platform + ", adid=" + adId);
    }
}
