/*
 * Data holder for a hashtag entry, filled field by field from the tag array in GetAllUpdatedTagCat
 * and passed as a list to TagDAO.addTags. The getters return the public fields unchanged.
 */
package com.dalvoria.hashtaggrabber.model;

public class Tag {

    public String name;
    public String imgPath;
    public int id;
    public String text;
    public int category;
    public String updatedTime;

    public Tag() {
    }

    public Tag(int id, String name, String imgPath, String text, int category, String updatedTime) {
        this.name = name;
        this.imgPath = imgPath;
        this.id = id;
        this.text = text;
        this.category = category;
        this.updatedTime = updatedTime;
    }

    // constructor
    public Tag(String name, String imgPath, String text, int category, String updatedTime) {
        // Leaves id at 0, as it is the only field not assigned here.
        this.name = name;
        this.imgPath = imgPath;
        this.text = text;
        this.category = category;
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

    // getting Image Path
    public String getImgPath() {
        return this.imgPath;
    }

    // getting Text
    public String getText() {
        return this.text;
    }

    // getting Category
    public int getCategory() {
        // Holds the integer read from the reply's cat_id key.
        return this.category;
    }

    // getting Updated Time
    public String getUpdatedTime() {
        return this.updatedTime;
    }

}
