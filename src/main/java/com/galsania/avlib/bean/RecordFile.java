/*
 * Describes one recorded file on a device's TF card and turns device responses, given as maps,
 * into lists of these records. The parsing methods are instance methods but read nothing from this
 * object; each builds new records and stamps them with the device id and channel taken from the
 * response. Start and end times are kept as the received strings and parsed to long only when
 * read.
 */
package com.galsania.avlib.bean;

import android.text.TextUtils;

import app.view.FieldNames;

import com.galsania.avlib.utils.MapBeanMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Des 录像文件
 */
public class RecordFile implements Serializable {
    @FieldNames("file_end_time")
    private String endTime; 
    @FieldNames("file_name")
    private String fileName; 
    @FieldNames("file_start_time")
    private String startTime; 
    @FieldNames("file_type")
    private String recordType; 
    /**
     * Has no FieldNames mapping; getTFFileList sets it from the response's current_page.
     */
    private int page; 
    private String channel; 
    private String deviceId; 
    public String getChannel() {
        return this.channel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returns 0 when the stored string is null or empty; any other non-numeric text makes
     * Long.parseLong throw NumberFormatException. getStartTime below follows the same rule.
     */
    public long getEndTime() {
        long l = 0L;
        if (!TextUtils.isEmpty(this.endTime))
            l = Long.parseLong(this.endTime);
        return l;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getPage() {
        return this.page;
    }

    public String getRecordType() {
        return this.recordType;
    }

    public long getStartTime() {
        long l = 0L;
        if (!TextUtils.isEmpty(this.startTime))
            l = Long.parseLong(this.startTime);
        return l;
    }

    /**
     * Maps each tf_file_list entry to a RecordFile, then copies device_id, channel and
     * current_page from the top level of the map into every record, because the list entries carry
     * only file fields. current_page must parse as an int or Integer.parseInt throws.
     */
    public List<RecordFile> getTFFileList(Map<String, Object> map) {
        List<RecordFile> list = MapBeanMapper.getBeanListLenient(map, "tf_file_list", RecordFile.class);
        String deviceId = MapBeanMapper.getString(map, "device_id");
        String page = MapBeanMapper.getString(map, "current_page");
        String channel = MapBeanMapper.getString(map, "channel");
        for (RecordFile recordFile : list) {
            recordFile.setChannel(channel);
            recordFile.setDeviceId(deviceId);
            recordFile.setPage(Integer.parseInt(page));
        }
        return list;
    }

    /**
     * Reads tf_file_list as plain strings and splits each one on underscores: 100_200_3 gives
     * start 100, end 200 and type 3, while a name with no underscore sets only the start. The
     * whole string becomes the file name, and page stays 0.
     */
    public List<RecordFile> getTFFileNewList(Map<String, Object> map) {
        ArrayList<RecordFile> arrayList = new ArrayList<>();
        List<String> list = MapBeanMapper.getList(map, "tf_file_list");
        String deviceId = MapBeanMapper.getString(map, "device_id");
        String channel = MapBeanMapper.getString(map, "channel");
        for (String fileName : list) {
            String[] parts = fileName.split("_");
            RecordFile recordFile = new RecordFile();
            recordFile.setChannel(channel);
            recordFile.setDeviceId(deviceId);
            if (parts.length >= 1)
                recordFile.setStartTime(parts[0]);
            if (parts.length >= 2)
                recordFile.setEndTime(parts[1]);
            if (parts.length >= 3)
                recordFile.setRecordType(parts[2]);
            recordFile.setFileName(fileName);
            arrayList.add(recordFile);
        }
        return arrayList;
    }

    /**
     * Returns the have_file_list entries as they are, with no per-record fields added.
     */
    public List<String> getWhichDayFileList(Map<String, Object> map) {
        return MapBeanMapper.getList(map, "have_file_list");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
