/*
 * Describes each chart data type: string resource IDs for its label and unit, divisors for X and Y
 * display values, and a pattern string kept in dataType. SensorData.calculateX and calculateY read
 * the divisors to scale raw readings. Each constant is a single shared instance, so the setters
 * change that constant for every user of it for as long as the process runs.
 */
package com.bravavik.common.widget;

import com.bravavik.common.R;

/**
 * 传感器数据类型
 */
public enum AirSensorType {

    PM25(R.string.sctype_air_pm25,R.string.sctype_unit_desc_ug,1,1,"000"),
    CO2(R.string.sctype_air_co2,R.string.sctype_unit_desc_ppm,1,1,"0000"),
    /**
     * HCHO and TVOC divide Y values by 1000, so a raw reading of 80 is plotted as 0.08; a divisor
     * of 1 leaves the raw value unchanged.
     */
    HCHO(R.string.sctype_air_hcho,R.string.sctype_unit_desc_mg,1,1000,"0.00"),
    TVOC(R.string.sctype_air_tvoc,R.string.sctype_unit_desc_mg,1,1000,"0.00"),
    TEMPERA(R.string.sctype_air_temperature,R.string.sctype_unit_desc_temperature,1,1,"-00"),
    HUMID(R.string.sctype_air_humidity,R.string.sctype_unit_desc_percent,1,1,"000"),
    WATER(R.string.water_purifier_water_day_use,R.string.sctype_unit_desc_liter,1,1,"000"),
    RADAR_BREATH(R.string.sctype_radar_breathing_state,R.string.sctype_unit_frequency_time,1,1,"000"),
    RADAR_BODY(R.string.sctype_radar_movement_signs,R.string.sctype_unit_frequency_percent,1,1,"000"),
    RADAR_RD02B(R.string.empty,R.string.empty,1,1,"000"),
    RADAR_POSTURE(R.string.empty,R.string.empty,1,1,"000");

    /**
     * Y轴宽度
     */
    private String dataType;
    /**
     * 名称
     */
    private int typeName;
    /**
     * 单位名称
     */
    private int typeUnit;
    /**
     * X轴显示值偏移（当获取的数据太大的时候X轴显示值除以的倍数）
     */
    private float xUnitOffset;
    /**
     * Y轴显示值偏移（当获取的数据太大的时候Y轴显示值除以的倍数）
     */
    private float yUnitOffset;

    /**
     * The pattern string comes last in the argument list but is stored in dataType; the other
     * arguments map in order to the name resource, unit resource, X divisor and Y divisor.
     */
    AirSensorType(int name, int unit, float xOffset, float yOffset,String dataType) {
        typeName = name;
        typeUnit = unit;
        xUnitOffset = xOffset;
        yUnitOffset = yOffset;
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public int getTypeName() {
        return typeName;
    }

    public int getTypeUnit() {
        return typeUnit;
    }

    public float getXUnitOffset() {
        return xUnitOffset;
    }

    public float getYUnitOffset() {
        return yUnitOffset;
    }


    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * A divisor of 0 makes the float divisions in SensorData yield Infinity or NaN instead of
     * throwing.
     */
    public void setXUnitOffset(float xUnitOffset) {
        this.xUnitOffset = xUnitOffset;
    }

    public void setYUnitOffset(float yUnitOffset) {
        this.yUnitOffset = yUnitOffset;
    }
}
