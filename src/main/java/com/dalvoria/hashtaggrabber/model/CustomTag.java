/*
 * Data holder for a user tag with a name, text and update time, but no image path or category. The
 * getters return the public fields unchanged.
 */
package com.dalvoria.hashtaggrabber.model;

public class CustomTag {

    public String name;
    public int id;
    public String text;
    public String updatedTime;

    public CustomTag() {
    }

    public CustomTag(int id, String name, String text, String updatedTime) {
        this.name = name;
        this.id = id;
        this.text = text;
        this.updatedTime = updatedTime;
    }

    // constructor
    public CustomTag(String name, String text, String updatedTime) {
        // id is left at 0 by this constructor.
        this.name = name;
        this.text = text;
        this.updatedTime = updatedTime;
    }

    // getting name
    public String getName() {
        return this.name;
    }

    // getting ID
    public int getID() {
        return this.id;
    }

    // getting Text
    public String getText() {
        return this.text;
    }

    // getting Updated Time
    public String getUpdatedTime() {
        return this.updatedTime;
    }

}
