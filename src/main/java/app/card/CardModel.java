package app.card;

/**
 * One recorded segment on the playback time ruler: its title and cover, start and end time in
 * milliseconds, and the kind of recording.
 */
public class CardModel {
    private final String title;
    private final String image;
    private final long startTime;
    private final long endTime;
    private final int type;

    public CardModel(String title, String image, long startTime, long endTime, int type) {
        this.title = title;
        this.image = image;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
