/*
 * Serializable holder for an update check: latest version, current version, update description and
 * update status, all Strings. Each is tagged through @FieldNames with a key equal to its own
 * snake_case name. Nothing here compares the two versions, so whether an update is due is left to
 * whoever reads the fields.
 */
package com.galsania.avlib.bean;

import app.view.FieldNames;
import java.io.Serializable;

public class FirmwareVersionBean implements Serializable {

    @FieldNames("latest_version")
    private  String latest_version;

    @FieldNames("current_version")
    private String current_version;

    @FieldNames("update_description")
    private String update_description;

    @FieldNames("update_status")
    private  String update_status;


    public String getCurrent_version() {
        return current_version;
    }

    public String getLatest_version() {
        return latest_version;
    }
    public String getUpdate_description() {
        return update_description;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public void setUpdate_description(String update_description) {
        this.update_description = update_description;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    /**
     * Lists the fields in declaration order, latest before current, each wrapped in single quotes.
     * A null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "FirmwareVersionBean{" +
                "latest_version='" + latest_version + '\'' +
                ", current_version='" + current_version + '\'' +
                ", update_description='" + update_description + '\'' +
                ", update_status='" + update_status + '\'' +
                '}';
    }


}
