/*
 * Pairs a name with a Boolean that may be null, exposed both as public fields and through getters
 * and setters.
 */
package com.bravavik.common.bean;

public class NamedTypeBean {
    public String name;
    public Boolean type;
    public void setName(String name) {
        this.name = name;
    }

    public void setType(Boolean type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }
    public Boolean getType() {
        return type;
    }

}
