/*
 * Mutable pair of two strings, set by the public constructor and changeable through setters.
 * Without equals or hashCode overrides, pairs compare by identity.
 */
package com.galsania.avlib.bean;

public class StringPair {
    private String first;
    private String second;

    private StringPair() {
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
