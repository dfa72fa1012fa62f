/*
 * Immutable stream control command, built only through static factories. Each factory fixes a
 * numeric type code and fills the argument or the time range as that command needs. Seek puts its
 * seconds in argument, speed puts its speed there, and range fills rangeStart and rangeEnd. The
 * others carry zeros except pause.
 */
package com.galsania.avlib.bean;

public class StreamCommand {

    public static StreamCommand ofSeek(int sec) {
        return new StreamCommand(7,sec,0,0);
    }

    /**
     * Pause is the only factory with a fixed nonzero argument, 2, under type 6.
     */
    public static StreamCommand ofPause() {
        return new StreamCommand(6,2,0,0);
    }

    public static StreamCommand ofResume() {
        return new StreamCommand(2,0,0,0);
    }

    public static StreamCommand ofPlay() {
        return new StreamCommand(1,0,0,0);
    }

    public static StreamCommand ofStop() {
        return new StreamCommand(8,0,0,0);
    }

    /**
     * Both bounds are stored as given with no ordering check, and argument stays 0.
     */
    public static StreamCommand ofRange(long startTime,long endTime){
        return new StreamCommand(9,0,startTime,endTime);
    }

    public static StreamCommand ofSpeed(int speed){
        return new StreamCommand(5,speed,0,0);
    }

    public static StreamCommand ofSnapshot(){
        return new StreamCommand(3,0,0,0);
    }

    public static StreamCommand ofRecord(){
        return new StreamCommand(4,0,0,0);
    }

    private int type;
    private int argument;
    private long rangeStart;
    private long rangeEnd;

    private StreamCommand() {
    }

    public int getType() {
        return type;
    }

    public int getArgument() {
        return argument;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    private StreamCommand(int type, int argument, long rangeStart, long rangeEnd) {
        this.type = type;
        this.argument = argument;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}
