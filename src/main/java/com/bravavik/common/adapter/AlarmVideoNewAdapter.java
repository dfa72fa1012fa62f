/*
 * Binds a list of string-keyed maps into rows that are either hour headers or video cards. Each
 * card shows a thumbnail, a duration, a playing mark, a spinning download icon and optional share
 * and download buttons. Per-row state lives in the maps themselves ("is_title", "downloading").
 * Adapter fields hold the rest: selectPos marks the playing row and two flags toggle the buttons
 * on every row. Callers change state through setPlayStart, setDownloadStart, refreshAlarmMapList
 * and the show setters, each of which rebinds the rows it touches. Taps go to one
 * OnAlarmClickListener with the list, the row's map and its layout position.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.TimeFormatUtils;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;
import java.util.Map;

public class AlarmVideoNewAdapter extends RecyclerView.Adapter<AlarmVideoNewAdapter.AlarmVideoViewHolder>{

    /**
     * Held by reference: setDownloadStart writes into these maps, so the caller's list sees the
     * "downloading" flag change.
     */
    private List<Map<String,Object>> alarmMapList;

    private final Context mContext;
    /**
     * Index of the row marked as playing, or -1 for none; reset to -1 whenever the list is
     * replaced.
     */
    private int selectPos = -1;
    private OnAlarmClickListener mListener;
    /**
     * A single animation object shared by the download icon of every downloading row.
     */
    private RotateAnimation mAnimator;
    private boolean isShowShare = false;
    private boolean isShowDownload = false;

    public AlarmVideoNewAdapter(Context context, @NonNull List<Map<String,Object>> alarmMapList){
        mContext = context;
        this.alarmMapList = alarmMapList;
        initAnimator();
    }

    private void initAnimator(){
        // Spins from 0 to 360 degrees around the view's centre (0.5f of its own width and height),
        // one turn per 1000 ms. It repeats until onBindViewHolder calls clearAnimation.
        mAnimator = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setDuration(1000);
    }

    public List<Map<String,Object>> getAlarmMapList(){
        return alarmMapList;
    }

    @Override
    public int getItemCount(){
        return alarmMapList.size();
    }

    public int getSelectPos(){
        return selectPos;
    }

    public boolean isShowDownload(){
        return isShowDownload;
    }

    public boolean isShowShare(){
        return isShowShare;
    }

    public void refreshAlarmMapList(@NonNull List<Map<String,Object>> alarmMapList){
        // The selection is cleared before the swap so an index from the old list never marks a row
        // in the new one.
        selectPos = -1;
        this.alarmMapList = alarmMapList;
        notifyDataSetChanged();
    }

    public void setDownloadStart(int pos,boolean downloading){
        // Positions at or past the end of the list are only logged and ignored, so an index left
        // over from a longer list changes nothing.
        if (alarmMapList.isEmpty() || pos >= alarmMapList.size()){
            LogAppUtils.logI("setDownloadStart","出现越界");
            return;
        }
        LogAppUtils.logI("setDownloadStart","开启下载动画");
        // The flag goes into the row's own map, where onBindViewHolder reads it back, so these
        // maps must be mutable.
        alarmMapList.get(pos).put("downloading",downloading);
        notifyItemChanged(pos);
    }

    public void setOnClickAlarmListener(OnAlarmClickListener listener){
        mListener = listener;
    }

    /**
     * 设置播放动画以及播放标记动画
     * @param pos       当前选项
     */
    public void setPlayStart(int pos){
        if (alarmMapList.isEmpty() || pos >= alarmMapList.size()){
            return;
        }
        // Both rows are rebound: the old one loses its playing mark and the new one gains it.
        // Example: with row 2 playing, setPlayStart(5) rebinds 2 and then 5. On the first call
        // selectPos is -1, so only the new row is rebound.
        int oldSelect = selectPos;
        selectPos = pos;
        if (oldSelect != -1){
            notifyItemChanged(oldSelect);
        }
        notifyItemChanged(selectPos);
    }

    public void setShowDownload(boolean showDownload){
        isShowDownload = showDownload;
        // The flag applies to every card, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setShowShare(boolean showShare){
        isShowShare = showShare;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmVideoViewHolder holder, int position){
        final Map<String,Object> itemMap = alarmMapList.get(position);
        // Header rows show only the title text, with the card and select mark hidden. For example,
        // a "title" of "14" is shown as "14:00".
        if (ResultUtils.getBooleanFromResult(itemMap,"is_title")){
            holder.titleText.setVisibility(View.VISIBLE);
            holder.itemCard.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.GONE);
            holder.titleText.setText(ResultUtils.getStringFromResult(itemMap,"title") + ":00");
        }else{
            holder.titleText.setVisibility(View.GONE);
            holder.itemCard.setVisibility(View.VISIBLE);
            String pic = ResultUtils.getStringFromResult(itemMap, "video_img");
            // On Android O and later, a thumbnail URL that starts with "http:" is rewritten to
            // "https:" before loading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pic.startsWith("http:")) {
                pic = pic.replace("http:", "https:");
            }
            ImageLoader.loadRgb565ImageFromUrl(holder.picImage,pic);
            String duration = ResultUtils.getStringFromResult(itemMap,"duration");
            // When the map has no duration, the period text is not set in this bind.
            if (!duration.isEmpty()){
                holder.periodText.setText(TimeFormatUtils.formatDuration(duration) + "s");
            }
            // The selected row shows the playing icon and select mark. Every other row hides both
            // and strips compound drawables from the period text.
            if (position == selectPos){
                holder.downloadAnim.setImageResource(R.drawable.icon_playing);
                holder.downloadAnim.setVisibility(View.VISIBLE);
                holder.selectImage.setVisibility(View.VISIBLE);
            }else{
                holder.selectImage.setVisibility(View.GONE);
                holder.downloadAnim.setVisibility(View.GONE);
                holder.periodText.setCompoundDrawables(null,null,null,null);
            }
            // The shared animation starts on downloading rows and is cleared on the rest, because
            // holders are recycled and would otherwise keep spinning.
            if (ResultUtils.getBooleanFromResult(itemMap,"downloading")){
                holder.downloadImage.setImageResource(R.drawable.icon_video_downloading);
                holder.downloadImage.startAnimation(mAnimator);
            }else{
                holder.downloadImage.clearAnimation();
                holder.downloadImage.setImageResource(R.drawable.icon_video_download);
            }
            // The map is captured at bind time, while the position is read at click time so it
            // matches the row's current place.
            holder.itemCard.setOnClickListener(v -> {
               if (mListener != null){
                   mListener.onItemClick(alarmMapList,itemMap,holder.getLayoutPosition());
               }
            });
            holder.downloadImage.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.onDownloadClick(alarmMapList,itemMap,holder.getLayoutPosition());
                }
            });
            // Visibility is set on every bind so recycled cards follow the current flag.
            if (isShowDownload){
                holder.downloadImage.setVisibility(View.VISIBLE);
            }else{
                holder.downloadImage.setVisibility(View.GONE);
            }
            holder.shareImage.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.onShareClick(alarmMapList,itemMap,holder.getLayoutPosition());
                }
            });
            if (isShowShare){
                holder.shareImage.setVisibility(View.VISIBLE);
            }else{
                holder.shareImage.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public AlarmVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        return new AlarmVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_camera_record_new_alarm,parent,false));
    }

    /**
     * Looks up the child views once per holder so binding does not search the layout each time.
     */
    static class AlarmVideoViewHolder extends RecyclerView.ViewHolder{

        TextView titleText;
        ImageView picImage;
        LottieAnimationView downloadAnim;
        ImageView shareImage;
        ImageView downloadImage;
        TextView periodText;
        CardView itemCard;
        ImageView selectImage;

        public AlarmVideoViewHolder(@NonNull View itemView){
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_alarm_time_title);
            itemCard = itemView.findViewById(R.id.cv_alarm_item);
            picImage = itemView.findViewById(R.id.iv_alarm_pic);
            downloadAnim = itemView.findViewById(R.id.lav_alarm_download);
            periodText = itemView.findViewById(R.id.tv_alarm_period);
            shareImage = itemView.findViewById(R.id.iv_share_video);
            downloadImage = itemView.findViewById(R.id.iv_download_video);
            selectImage = itemView.findViewById(R.id.iv_alarm_select);
        }

    }

    /**
     * Each callback receives the whole list, the tapped row's map and its layout position at click
     * time.
     */
    public interface OnAlarmClickListener{

        void onItemClick(List<Map<String,Object>> alarmList,Map<String,Object> curMap,int position);

        void onDownloadClick(List<Map<String,Object>> alarmList,Map<String,Object> curMap,int position);

        void onShareClick(List<Map<String,Object>> alarmList,Map<String,Object> curMap,int position);

    }
}
