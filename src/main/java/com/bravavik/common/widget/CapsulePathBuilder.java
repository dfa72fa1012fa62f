/*
 * Builds a closed vertical capsule outline: two vertical lines between centerY and bottomY, joined
 * by half-circle arcs whose diameter is size. Callers set size and upward before buildPath. One
 * Path is reused and reset on each call, and the computed coordinates stay in the public fields
 * for callers to read.
 */
package com.bravavik.common.widget;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * 胶囊路径生成器
 */
public class CapsulePathBuilder {

    // 绘制路径
    public Path path;
    // 胶囊的绘制位置
    public float startX;
    public float endX;
    public float centerY;
    public float bottomY;
    /**
     * Must be set before buildPath; left at 0, startX equals endX and the arcs collapse.
     */
    public float size;
    public float halfSize;
    // 是否向上绘制
    public boolean upward;

    public CapsulePathBuilder() {
        // Each buildPath call overwrites this single Path, so draw it before building the next
        // capsule.
        path = new Path();
    }

    /**
     * 根据胶囊索引位置和图表的有效范围生成路径
     * @param contentSize 内容区域大小
     * @param index 胶囊索引位置
     * @param capsuleSize 从右侧绘制时用于计算偏移的数量
     * @param paddingTop 底部圆弧中心的基准高度
     * @param fromLeft 是否从左侧开始绘制
     */
    public void buildPath(RectF contentSize, int index, int capsuleSize, int paddingTop, boolean fromLeft) {
        // 半径只在本次计算中使用，不写回 halfSize 字段
        float halfSize = size / 2;
        // 胶囊初始位置在整个图表的中间
        centerY = contentSize.bottom - (contentSize.bottom - contentSize.top) / 2;
        // 胶囊初始位置在X轴上
        bottomY = paddingTop - halfSize;
        // 根据给定的索引位置开始绘制胶囊
        if (fromLeft) {
            // Slots run left to right with width size: left 10, size 20, index 3 gives startX 70
            // and endX 90.
            startX = contentSize.left + size * index;
            endX = startX + size;
        } else {
            // Offset is measured from the middle slot with integer division: capsuleSize 10 and
            // index 7 give offset 2, so endX is right minus 2 × size. An index below half gives a
            // negative offset.
            int offset = index - capsuleSize / 2;
            endX = contentSize.right - offset * size;
            startX = endX - size;
        }
        // Clears the previous capsule before drawing the new one.
        path.reset();
        // 从左侧中线位置开始
        path.moveTo(startX, centerY);
        // 绘制左侧直线
        path.lineTo(startX, bottomY);
        // 绘制底部半圆弧
        if (upward) {
            // X轴相对自定义View向上绘制胶囊
            path.arcTo(startX, bottomY - halfSize, endX, bottomY + halfSize, -180f, -180f, false);
        } else {
            // X轴相对自定义View向下绘制胶囊
            path.arcTo(startX, bottomY - halfSize, endX, bottomY + halfSize, -180f, 180f, false);
        }
        // 绘制右侧直线
        path.lineTo(endX, centerY);
        // 绘制顶部半圆弧
        if (upward) {
            // X轴相对自定义View向上绘制胶囊
            path.arcTo(startX, centerY - halfSize, endX, centerY + halfSize, 0f, 180f, false);
        } else {
            // X轴相对自定义View向下绘制胶囊
            path.arcTo(startX, centerY - halfSize, endX, centerY + halfSize, 0f, -180f, false);
        }
    }
}
