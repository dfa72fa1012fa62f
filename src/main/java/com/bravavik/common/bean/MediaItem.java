/*
 * Data holder extending BaseBean for one media entry; id, name, URL and selection state are all
 * strings bound to @SetValue keys, with plain accessors.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

public class MediaItem extends BaseBean {
    //音频id
    @SetValue("id")
    private String id;
    //音频名称
    @SetValue("name")
    private String name;
    //音频url
    @SetValue("url")
    private String play_url;
    //音频被选中的状态
    @SetValue("play")
    private String selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the value tagged with the "url" key, stored in play_url.
     */
    public String getPlay_url() {
        return play_url;
    }

    /**
     * The selection state comes from the "play" key as a String, not a boolean, so a check on it
     * compares text.
     */
    public String getSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
