/*
 * One history log record whose string fields are filled through @SetValue keys. calculateX and
 * calculateY turn these fields into chart coordinates scaled by the divisors of an AirSensorType.
 * Values are parsed on every call, so text that is not an integer throws NumberFormatException,
 * and a null logX throws NullPointerException.
 */
package com.bravavik.common.widget;

import com.norbenia.projectframe.interf.SetValue;

/**
 * 传感器历史数据记录日记项
 */
public class SensorData {

    // 空气 PM25
    @SetValue("sensor_pm25")private String pm25;
    // 空气 二氧化碳
    @SetValue("sensor_co2")private String co2;
    // 空气 甲醛
    @SetValue("sensor_hcho")private String hcho;
    // 空气 TVOC
    @SetValue("sensor_voc")private String voc;
    // 空气 相对湿度
    @SetValue("sensor_h")private String humidity;
    // 空气 温度
    @SetValue("sensor_t")private String temperature;
    // 净水器 用水量
    @SetValue("water_cnt")private String waterCount;
    // 雷达 体动
    @SetValue("radar_body_value")private String radarBody;
    //体位
    @SetValue("radar_posture")private String radarPosture;
    // 日志 X 轴坐标
    @SetValue("log_x")private String logX;



    public String getLogX() {
        return logX;
    }

    public void setLogX(String logX) {
        this.logX = logX;
    }

    public void setRadarBody(String radarBody) {
        this.radarBody = radarBody;
    }

    // 空气 二氧化碳
    public String getCo2() {
        return co2;
    }

    public void setCo2(String co2) {
        this.co2 = co2;
    }

    // 空气 相对湿度
    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    // 空气 甲醛
    public String getHcho() {
        return hcho;
    }

    public void setHcho(String hcho) {
        this.hcho = hcho;
    }

    // 空气 PM25
    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    // 空气 温度
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    // 空气 TVOC
    public String getVoc() {
        return voc;
    }

    public void setVoc(String voc) {
        this.voc = voc;
    }

    // 净水器 用水量
    public String getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(String waterCount) {
        this.waterCount = waterCount;
    }


    // 雷达 体动
    public String getRadarBody() {
        return radarBody;
    }

    /**
     * 计算 X 轴坐标
     */
    public float calculateX(int max, int remain, AirSensorType type) {
        // For water, logX is split on "-" and the third part is used, else the second, else "0":
        // "a-b-17" and "5-17" both give 17. With remain 10, max 7 and divisor 1, the result is |17
        // − 10| / 7 = 1.0.
        if (type == AirSensorType.WATER) {
            String[] split = logX.split("-");
            String timeStr = split.length >= 3 ? split[2] : split.length == 2 ? split[1] : "0";
            int square = Integer.parseInt(timeStr);
            return massageTimeCoordinateX(Math.abs(square/type.getXUnitOffset() - remain / type.getXUnitOffset()),max);
        }else {
            // Other types read logX as four leading digits, hours then minutes: "1330" gives 13.5,
            // and dividing by the fixed 4 gives 3.375. In this branch max and remain are not used,
            // and a string shorter than 4 characters throws StringIndexOutOfBoundsException.
            String format1 = logX.substring(0,2);
            String format2 = logX.substring(2,4);
            float hour = Integer.parseInt(format1);
            float minute = Integer.parseInt(format2);
            float finalTimeX = hour+(minute/60);
            return massageTimeCoordinateX(finalTimeX, 4);
        }

    }

    /**
     * 计算 Y 轴坐标
     */
    public float calculateY(float time, int max, float remain, AirSensorType type) {
        // Data amount per scale step: time 100 with max 5 gives 20.
        float everyTime = time / max;
        float no100Data;
        switch (type) {
            // Types without their own case, such as RADAR_BREATH, fall through to the PM25 branch
            // and read pm25.
            default:
            case PM25:
                // parseInt accepts only whole numbers, so a stored value like "0.05" throws; HCHO
                // and TVOC become decimals only after dividing by their divisor of 1000.
                no100Data = Integer.parseInt(pm25) / type.getYUnitOffset();
                break;
            case TEMPERA:
                no100Data = Integer.parseInt(temperature) / type.getYUnitOffset();
                break;
            case HUMID:
                no100Data = Integer.parseInt(humidity) / type.getYUnitOffset();
                break;
            case HCHO:
                no100Data = Integer.parseInt(hcho) / type.getYUnitOffset();
                break;
            case TVOC:
                no100Data = Integer.parseInt(voc) / type.getYUnitOffset();
                break;
            case CO2:
                no100Data = Integer.parseInt(co2) / type.getYUnitOffset();
                break;
            case WATER:
                no100Data = Integer.parseInt(waterCount)/ type.getYUnitOffset();
                break;
            case RADAR_BODY:
            case RADAR_RD02B:    //雷达
                no100Data = Integer.parseInt(radarBody) / type.getYUnitOffset();
                break;
            case RADAR_POSTURE:    //体位
                // Posture values above 3 drop by one, so 5 becomes 4 and 4 becomes 3, the same as
                // an input of 3.
                int p = Integer.parseInt(radarPosture) > 3 ? Integer.parseInt(radarPosture) - 1 : Integer.parseInt(radarPosture);
                System.out.println(radarPosture);
                no100Data = p/ type.getYUnitOffset();
                break;
        }
        // A raw zero returns 0 straight away, without the subtraction of remain below.
        if (no100Data == 0){
            return 0;
        }
        // Example: pm25 "60", remain 20 and everyTime 20 give |60 − 20| / 20 = 2. Because of the
        // absolute value, readings below remain also give positive heights.
        return massageHeightCoordinateY(no100Data - (remain / type.getYUnitOffset()), everyTime);
    }

    /**
     * [计算时间的坐标]
     * 根据获取数据时间和数据均分个数就可以计算出坐标
     */
    private float massageTimeCoordinateX(float time, int average) {
        return time / average;
    }


    /**
     * [高度的坐标]
     * @param currentData 相对于最小值的数据差
     * @param everyData 每个刻度代表的数据量
     */
    private float massageHeightCoordinateY(float currentData, float everyData) {
        // The absolute value makes the height positive whether currentData is above or below the
        // minimum.
        return Math.abs(currentData) / everyData;
    }
}
