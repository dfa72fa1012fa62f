// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not served): the seek bar, its
// progress and the index of the tick the thumb is on.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public int thumbPosition;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
