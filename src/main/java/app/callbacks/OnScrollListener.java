package app.callbacks;

/**
 * Scrolling of the time ruler: the start, the time under the centre while scrolling, and the
 * selected record (its start and end time, its position in the list) when scrolling stops.
 */
public interface OnScrollListener {
    void onSelectPosition(int position);

    void onScrolling(long time);

    void onScrollStart();

    void onScrollFinish(long startTime, long endTime, int position, int cloudPosition);
}
