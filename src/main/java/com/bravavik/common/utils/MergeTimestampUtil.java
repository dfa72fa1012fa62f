/*
 * Splits cloud-recording ranges (start_time/end_time) against alarm ranges (event_start/event_end)
 * into a flat timeline of maps with start_time, end_time and a type: 0 for recording time with no
 * alarm, 1 for time an alarm covers. mergeTimestamps walks each alarm over the cloud records still
 * in its working copy, emitting pieces and removing records it has used up. Alarms lying strictly
 * inside one record are buffered and handed to addMergedSegments, which fills the gaps between
 * them into the same result list.
 */
package com.bravavik.common.utils;

import android.util.Log;

import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MergeTimestampUtil {
    static String LOG_TAG = "MergeTimestampUtil";

    /**
     * Only the lists are copied, so iter.remove leaves the caller's lists intact, but records
     * emitted as they stand get type put into the caller's own maps. An empty alarm list gives an
     * empty result, since records are emitted only inside the alarm loop. A field that fails
     * Long.parseLong throws out of this method.
     */
    public static List<Map<String, Object>> mergeTimestamps( List<HashMap<String, Object>> cloudList1,  List<HashMap<String, Object>> alarmList1) {
        long alarmStartTime;
        long alarmEndTime;
        List<Map<String,Object>> list = new ArrayList<>();
        List<HashMap<String, Object>> cloudList = new ArrayList<>();
        List<HashMap<String, Object>> alarmList = new ArrayList<>();

        cloudList.addAll(cloudList1);
        alarmList.addAll(alarmList1);
        Log.i(LOG_TAG,"alarmList---:" + alarmList.size());

        Log.i(LOG_TAG,"cloudList---:" + cloudList.size());
        // Alarms strictly inside the current record, kept across alarms until the record's end is
        // reached.
        List<Map<String, Object>> interiorList = new ArrayList<>();
        Integer intType = 0;
        for (int i = 0; i < alarmList.size(); i++) {
            HashMap<String, Object> object  = (HashMap<String, Object>) alarmList.get(i);
            alarmStartTime = Long.parseLong(ResultUtils.getStringFromResult(object,"event_start"));
            alarmEndTime = Long.parseLong(ResultUtils.getStringFromResult(object,"event_end"));
            // These stay 0 for the last alarm, so the comparisons below then find no
            // following alarm.
            long nextStartTime = 0L;
            long nextEndTime = 0L;
            // Alarm i+1 is taken as the one following alarm i, so alarms are expected in ascending
            // time order.
            if (i < alarmList.size() - 1) {
                nextStartTime = Long.parseLong(ResultUtils.getStringFromResult((Map<String,Object>)alarmList.get(i+1),"event_start"));
                nextEndTime = Long.parseLong(ResultUtils.getStringFromResult((Map<String,Object>)alarmList.get(i+1),"event_end"));
            }
            Log.i(LOG_TAG,"alram---:" + object);
               // cloudObject 类型是 HashMap<String,Object>,使用迭代器遍历，遍历过程中可以使用 iter.remove() 移除元素
            Iterator<HashMap<String,Object>> iter = cloudList.iterator();
            // A record matching no branch, such as one whose start equals the alarm's end, stays
            // in the list and the walk moves to the next record.
            while (iter.hasNext()) {

                HashMap<String,Object> cloudObject = iter.next();

                Log.i(LOG_TAG,"cloud---:" + cloudObject);
                long time_start = Long.parseLong(ResultUtils.getStringFromResult(cloudObject,"start_time"));
                long time_end = Long.parseLong(ResultUtils.getStringFromResult(cloudObject,"end_time"));

                // The record ends before this alarm starts, so it is emitted unchanged as type 0
                // and the walk tries the next record.
                if (alarmStartTime > time_end) {

                    cloudObject.put("type",intType);
                    list.add(cloudObject);
                    iter.remove();

                    Log.i(LOG_TAG,"云存");
                    continue;
                }
                // The alarm is buffered and the buffer flushed once the next alarm starts at or
                // after the record's end or ends past it; the record is removed only when the next
                // alarm starts after its end. Example: record [100,200] with alarms [120,130] and
                // [150,160] buffers both, then at the last alarm yields [100,120]0, [120,130]1,
                // [130,150]0, [150,160]1, [160,200]0.
                if (alarmStartTime > time_start && alarmEndTime < time_end) {
                    interiorList.add(object);

                    Log.i(LOG_TAG,"云存内，添加");
                    if (nextStartTime >= time_end || nextEndTime > time_end) {
                        Log.i(LOG_TAG,"云存内，处理:" + interiorList.size());

                        addMergedSegments(time_start, time_end, interiorList, nextEndTime > time_end, list);

                        interiorList.clear();

                        if (nextStartTime > time_end) {

                            iter.remove();
                        }
                    }else if (i >= alarmList.size() - 1) {

                        addMergedSegments(time_start, time_end, interiorList, false, list);
                        Log.i(LOG_TAG,"云存内，处理22:" + interiorList.size());

                        interiorList.clear();
                    }
                    break;
                }else if (alarmStartTime == time_start && alarmEndTime == time_end){
                    cloudObject.put("type",1);
                    list.add(cloudObject);
                    iter.remove();
                    Log.i(LOG_TAG,"0000000");
                    break;


                }else if (alarmStartTime < time_start && alarmEndTime < time_end && alarmEndTime > time_start){
                    Map<String,Object> newDict = new HashMap<>();//上条数据后面是 对应的开始时间和结束时间。type为1
                    newDict.put("start_time",time_start);
                    newDict.put("end_time",alarmEndTime);
                    newDict.put("type",1);
                    list.add(newDict);

                    Map<String,Object> newDict2 = new HashMap<>();//上条数据后面是 对应的开始时间和结束时间。type为0
                    newDict2.put("start_time",alarmEndTime);
                    newDict2.put("end_time",time_end);
                    newDict2.put("type",intType);
                    list.add(newDict2);

                    if (nextStartTime > time_end) {

                        iter.remove();
                    }
                    Log.i(LOG_TAG,"11111");
                    break;
                }else if (alarmStartTime < time_start && alarmEndTime > time_end){
                    Map<String,Object> newDict = new HashMap<>();//上条数据后面是 对应的开始时间和结束时间。type为1
                    newDict.put("start_time",time_start);
                    newDict.put("end_time",time_end);
                    newDict.put("type",1);
                    list.add(newDict);
                    iter.remove();
                    Log.i(LOG_TAG,"22222");
                    break;
                }else if (alarmStartTime >= time_start &&alarmStartTime < time_end  && alarmEndTime >= time_end ) {
                    if (alarmStartTime > time_start) {
                        Map<String,Object> object22 = new HashMap<>();//上条数据后面是 对应的开始时间和结束时间。type为0
                        object22.put("start_time",time_start);
                        object22.put("end_time",alarmStartTime);
                        object22.put("type",intType);
                        list.add(object22) ;
                    }
                    // 后面添加 type为1，是对应的开始时间和结束时间

                    Map<String,Object> object11 = new HashMap<>();
                    object11.put("start_time",alarmStartTime);
                    object11.put("end_time",time_end);
                    object11.put("type",1);
                    list.add(object11) ;

                    iter.remove();
                    Log.i(LOG_TAG,"33333");
                    break;
                }else if ( alarmEndTime < time_start) {

                    cloudObject.put("type",intType);
                    list.add(cloudObject);
                    iter.remove();

                    Log.i(LOG_TAG,"全部。。。。");
                    if (nextStartTime > time_start) {

                        break;
                    }

                }

            }
        }
        Log.i(LOG_TAG,"list---:" + list);
        Log.i(LOG_TAG,"list---:" + list.size());
        return list;
    }

    /**
     * Emits a type 0 gap from the record start to the first alarm, each alarm as type 1 with type
     * 0 gaps between neighbours, and unless lastAlarm is true a type 0 gap from the last alarm's
     * end to the record end; an empty buffer emits nothing.
     */
    public static void addMergedSegments( long cloudStartTime, long cloudEndTime,  List<Map<String,Object>> interiorList, boolean lastAlarm,  List<Map<String,Object>> list) {
        if (interiorList.size() <= 0) {
            return ;
        }
        Log.i(LOG_TAG,"interiorList---:" + interiorList);
        Log.i(LOG_TAG,"interiorList  list11---:" + list.size());
        Map<String,Object> newDict = new HashMap<>();
        newDict.put("start_time",cloudStartTime);
        newDict.put("end_time",Long.parseLong(ResultUtils.getStringFromResult(interiorList.get(0),"event_start")));
        newDict.put("type",0);
        list.add(newDict);
        for (int i = 0; i < interiorList.size(); i++) {
            Map<String,Object> intObj = interiorList.get(i);
            long nextStartTime = Long.parseLong(ResultUtils.getStringFromResult(intObj,"event_start"));
            long nextEndTime = Long.parseLong(ResultUtils.getStringFromResult(intObj,"event_end"));
            Map<String,Object> obj22 = new HashMap<>();
            obj22.put("start_time",nextStartTime);
            obj22.put("end_time",nextEndTime);

            obj22.put("type",1);
            list.add(obj22);
            if (i < interiorList.size() - 1) {
                Map<String,Object> obj33 = new HashMap<>();
                obj33.put("start_time",nextEndTime);
                obj33.put("end_time",Long.parseLong(ResultUtils.getStringFromResult(interiorList.get(i + 1),"event_start")));
                obj33.put("type",0);
                list.add(obj33);
            }
        }
        if (!lastAlarm) {
            Map<String,Object> obj44 = new HashMap<>();
            obj44.put("start_time",Long.parseLong(ResultUtils.getStringFromResult(interiorList.get(interiorList.size() - 1),"event_end")) );
            obj44.put("end_time",cloudEndTime);
            obj44.put("type",0);
            list.add(obj44);
        }
        Log.i(LOG_TAG,"interiorList  list---:" + list.size());
    }

}
