/*
 * Parcelable record of one recording: numeric id, file name and path, length and timestamp. The
 * no-argument constructor and reset() both set zeros and empty strings. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.bravavik.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordingItem implements Parcelable {
    private int recordingId;
    private String fileName;
    private String filePath;
    private long length;
    private long timestamp;

    public RecordingItem() {
        reset();
    }

    /**
     * Clears an instance for reuse; strings become "" rather than null.
     */
    public void reset(){
        recordingId = 0;
        fileName = "";
        filePath = "";
        length = 0;
        timestamp = 0;
    }

    // Getters and Setters

    public long getTimestamp() {
        return timestamp;
    }

    public long getLength() {
        return length;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRecordingId() {
        return recordingId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRecordingId(int id) {
        this.recordingId = id;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, string, long, long, and the Parcel constructor reads in exactly
        // this order. Any change here has to be mirrored there, or fields will be read from the
        // wrong positions.
        dest.writeInt(recordingId);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(length);
        dest.writeLong(timestamp);
    }
    public static final Parcelable.Creator<RecordingItem> CREATOR = new Parcelable.Creator<RecordingItem>() {
        public RecordingItem createFromParcel(Parcel in) {
            return new RecordingItem(in);
        }

        public RecordingItem[] newArray(int size)
        {
            return new RecordingItem[size];
        }
    };
    /**
     * Does not call reset, so a null name or path written to the parcel stays null after the round
     * trip.
     */
    public RecordingItem(Parcel in) {
        recordingId = in.readInt();
        fileName = in.readString();
        filePath = in.readString();
        length = in.readLong();
        timestamp = in.readLong();
    }
}
