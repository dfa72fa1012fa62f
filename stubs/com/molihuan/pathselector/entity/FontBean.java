// Stand-in for PathSelector's FontBean (com.molihuan.pathselector): a title text.
package com.molihuan.pathselector.entity;

public class FontBean {
    private final CharSequence text;

    public FontBean(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
