/*
 * Holds one row of a sectioned video list, which is either a header with a title or an item
 * wrapping a VideoBean; the list adapter tells them apart through isHeader().
 */
package com.bravavik.common.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class VideoSectionEntity extends JSectionEntity {
    private boolean headerFlag = false;
    private String header = "";
    private VideoBean videoBean;

    public VideoSectionEntity(boolean isHeader, String header, VideoBean videoBean) {
        this.headerFlag = isHeader;
        this.videoBean = videoBean;
        this.header = header;
    }


    public String getHeader() {
        return header;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    @Override
    public boolean isHeader() {
        return headerFlag;
    }

    /**
     * An item row: headerFlag keeps its default false and header stays "", so isHeader() returns
     * false.
     */
    public VideoSectionEntity(VideoBean videoBean) {
        this.videoBean = videoBean;
    }


}
