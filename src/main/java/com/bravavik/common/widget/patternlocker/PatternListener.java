package com.bravavik.common.widget.patternlocker;

import java.util.List;

/**
 * 扫点后的结果监听器
 */
public interface PatternListener {
    /**
     * Callback when the pattern starts
     *
     * @param patternLockerView {@link PatternLockerView}
     * @param hitList           hit list
     */
    public void onPatternStart(PatternLockerView patternLockerView, List<Integer> hitList);

    /**
     * Callback when the pattern is complete
     *
     * @param patternLockerView {@link PatternLockerView}
     * @param hitList           hit list
     */
    public void onPatternComplete(PatternLockerView patternLockerView, List<Integer> hitList);

    /**
     * Callback when the pattern is cleared
     *
     * @param patternLockerView {@link PatternLockerView}
     */
    public void onPatternCleared(PatternLockerView patternLockerView);

    /**
     * Callback when the pattern is reset
     *
     * @param patternLockerView {@link PatternLockerView}
     */
    public void onPatternReset(PatternLockerView patternLockerView);
}
