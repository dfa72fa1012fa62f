/*
 * Describes one video in a list: id, name, path, last-modified time as a Long, display strings for
 * modify time and duration, and a selection flag. compareTo sorts newest first by lastTime, and
 * the string getters return "" in place of null or empty. The bean is Parcelable and writes each
 * nullable Long behind a presence byte.
 */
package com.bravavik.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class VideoBean implements Comparable<VideoBean>, Parcelable {
    private Long photoId;//视频
    private String photoName;//视频
    private String photoPath;//视频
    private Long lastTime;//视频
    private String modifyTime;//视频修改时间
    private String duration;//视频持续时间
    private boolean selected;//视频是否选择

    public VideoBean() {
    }

    /**
     * Arguments are swapped to sort in descending order: with this.lastTime 200 and the other's
     * 100, Long.compare(100, 200) is negative, so this item comes first. Both lastTime values are
     * unboxed, so both must be non-null.
     */
    @Override
    public int compareTo(@NonNull VideoBean videoBean) {
        //根据时间排序
        return Long.compare(videoBean.getLastTime(), this.lastTime);
    }
    public String getDuration() {
        return TextUtils.isEmpty(duration)?"":duration;
    }

    /**
     * Unlike the string getters, this can return null.
     */
    public Long getLastTime() {
        return lastTime;
    }

    public String getModifyTime() {
        return TextUtils.isEmpty(modifyTime)?"":modifyTime;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public String getPhotoName() {
        return TextUtils.isEmpty(photoName)?"":photoName;
    }

    public String getPhotoPath() {
        return TextUtils.isEmpty(photoPath)?"":photoPath;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a byte 0 for null, or as 1 followed by the long; the
        // constructor reads that byte to decide whether a long follows.
        if (photoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.photoId);
        }
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        if (lastTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.lastTime);
        }
        dest.writeString(this.modifyTime);
        dest.writeString(this.duration);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: photoId, photoName, photoPath,
     * lastTime, modifyTime, duration, selected.
     */
    protected VideoBean(Parcel in) {
        if (in.readByte() == 0) {
            this.photoId = null;
        } else {
            this.photoId = in.readLong();
        }
        this.photoName = in.readString();
        this.photoPath = in.readString();
        if (in.readByte() == 0) {
            this.lastTime = null;
        } else {
            this.lastTime = in.readLong();
        }
        this.modifyTime = in.readString();
        this.duration = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild VideoBean instances, and arrays of them, from a Parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
