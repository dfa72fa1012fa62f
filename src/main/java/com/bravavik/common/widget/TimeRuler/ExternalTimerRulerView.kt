/*
 * Wraps a TimeRulerView with zoom buttons and feeds it CardModel records grouped into time
 * buckets. setDataList copies the records, regroups them, and sets the ruler's cursor and range.
 * Each zoom click changes scaleLevel, whose setter picks the bucket span, then adjusts the tick
 * spacing and regroups without moving the cursor or range.
 */
package com.bravavik.common.widget.TimeRuler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.card.CardModel
import com.norbenia.projectframe.utils.ScreenUtils
import com.bravavik.common.R
import com.galsania.avlib.utils.AvLogger

class ExternalTimerRulerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet), View.OnClickListener {
    private val TAG = "ExternalTimerRulerView"
    /**
     * Bucket span in milliseconds. It starts at 15 minutes and is replaced only when scaleLevel
     * changes to a value from 0 to 6.
     */
    private var unitTimeValue: Long = 60000 * 15
    private lateinit var timeRuler: TimeRulerView
    private val list = ArrayList<CardModel>()
    /**
     * Setting the same level is ignored, and a level outside 0..6 keeps the old unitTimeValue.
     * Example: level 2 gives 30 × 60000 = 1,800,000 ms.
     */
    var scaleLevel: Int = 2 //缩放比例,0,1,2,3,4,5,6
        set(value) {
            if (field == value) return
            field = value
            when (field) {
                0 -> unitTimeValue = 60000 * 5 // 5分钟单位
                1 -> unitTimeValue = 60000 * 15 // 15分钟单位
                2 -> unitTimeValue = 60000 * 30 // 半小时单位
                3 -> unitTimeValue = 60000 * 45 // 45分钟单位
                4 -> unitTimeValue = 60000 * 60 // 60分钟单位
                5 -> unitTimeValue = 60000 * 90 // 90分钟单位
                6 -> unitTimeValue = 60000 * 120 // 120分钟单位
            }

        }

    init {
        // The layout is inflated into this view, so the ids below resolve inside it; each !!
        // lookup throws if the layout lacks that id.
        LayoutInflater.from(context).inflate(R.layout.layout_timeruler_view, this)
        this.findViewById<AppCompatImageView>(R.id.zoomInIv)!!.setOnClickListener(this)
        this.findViewById<AppCompatImageView>(R.id.zoomOutIv)!!.setOnClickListener(this)
        timeRuler = this.findViewById<TimeRulerView>(R.id.timeRuler1)!!
    }


    /**
     * 从最后一段开始,按unitTimeValue把数据分组后交给标尺
     */
    private fun updataList(isScaleAction: Boolean) {
        val timeRulerTimes = ArrayList<ArrayList<CardModel>>()
        // The list must not be empty, because get(0) throws on an empty list. The walk below
        // treats the last record as the newest.
        val fristVieoStartTime = list.get(0).startTime
        val fristVieoEndTime = list.get(0).endTime
        val lastVideoStartTime = list.get(list.size - 1).startTime
        val lastVideoEndTime = list.get(list.size - 1).endTime
        AvLogger.logInfo(TAG, "timeRulerTimes11: ${list.size}")
        AvLogger.logInfo(TAG, "timeRulerTimes: $list")
        AvLogger.logInfo(TAG, "fristVieoStartTime: $fristVieoStartTime fristVieoEndTime: ${fristVieoEndTime}  $lastVideoStartTime   $lastVideoEndTime")
        // Lower edge of the newest bucket: a record belongs to the current bucket while its
        // endTime is at or above this value.
        var time = lastVideoEndTime - unitTimeValue
        AvLogger.logInfo(TAG, "time: $time")
        val delta: Long = lastVideoEndTime - fristVieoStartTime
        val remainder = delta % unitTimeValue
        // The bucket count is the span divided by unitTimeValue, rounded up. Example: a 100-minute
        // span with 30-minute units gives 3 with remainder 10, so 4 buckets.
        var num = delta / unitTimeValue
        if (remainder != 0L) {
            num++
        }
        AvLogger.logInfo(TAG, "num: $num")
        var statrtPosition = list.size - 1
        AvLogger.logInfo(TAG, "statrtPosition: $statrtPosition")

        for (j in 0 until num) {
            val timeRulerTimes2 = ArrayList<CardModel>()
            // Runs down to index 0, so list[0] is included.
            for (i in statrtPosition downTo 0) {
                // The first older record ends this bucket, and statrtPosition keeps its index so
                // the next, earlier bucket starts with that record.
                if (list[i].endTime < time) {
                    AvLogger.logInfo(TAG, "index: $i")
                    statrtPosition = i
                    break
                }
                AvLogger.logInfo(TAG, "endTiem: ${list[i].endTime}")
                timeRulerTimes2.add(list[i])
                // Once index 0 is taken this becomes -1, so later buckets iterate over nothing.
                statrtPosition = i - 1
            }
            // Empty buckets are dropped, so the result can hold fewer than num groups; groups are
            // ordered newest first.
            if (timeRulerTimes2.isNotEmpty()) {
                timeRulerTimes.add(timeRulerTimes2)
            }
            time -= unitTimeValue
        }




        AvLogger.logInfo(TAG, "timesData: $timeRulerTimes")
        timeRuler.updataList(timeRulerTimes, isScaleAction)
        // Zooming only regroups the records. New data also puts the cursor at the last record's
        // start.
        if (!isScaleAction) {
            timeRuler.setCursorTimeValue(lastVideoStartTime)
            timeRuler.setRange(
                fristVieoStartTime,
                lastVideoEndTime
            )
        }

    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.zoomInIv) {
            // The setter runs on the decrement. At level 0 it yields -1, which leaves
            // unitTimeValue unchanged, and is then clamped back to 0 without regrouping.
            scaleLevel--
            if (scaleLevel < 0) {
                scaleLevel = 0
                return
            }
            // Level 0 doubles the current tick space, level 1 scales it by 1.5, and higher levels
            // reset it to 120 dp.
            if (scaleLevel == 0) {
                timeRuler.setMaxTickSpace(timeRuler.getMaxTickSpace() * 2)
            } else if (scaleLevel == 1) {
                timeRuler.setMaxTickSpace(timeRuler.getMaxTickSpace() * 1.5f)
            } else timeRuler.setMaxTickSpace(ScreenUtils.dip2px(120.0f).toFloat())
            updataList(true)
        } else if (v != null && v.id == R.id.zoomOutIv) {
            scaleLevel++
            if (scaleLevel > 6) {
                scaleLevel = 6
                return
            }
            if (scaleLevel == 0) {
                timeRuler.setMaxTickSpace(timeRuler.getMaxTickSpace() * 2)
            } else if (scaleLevel == 1) {
                // Halving undoes the doubling applied when zooming in from level 1 to level 0.
                timeRuler.setMaxTickSpace(timeRuler.getMaxTickSpace() / 2)
            } else timeRuler.setMaxTickSpace(ScreenUtils.dip2px(120.0f).toFloat())
            updataList(true)
        }
    }


    /**
     * The records are copied, so later changes to the caller's list do not reach the ruler.
     */
    fun setDataList(list: List<CardModel>) {
        this.list.clear()
        this.list.addAll(list)
        updataList(false)
    }


    fun setOnScrollListener(onScrollListener: TimeRulerView.OnScrollListener) {
        timeRuler.setOnScrollListener(onScrollListener)

    }

}
