/*
 * Plain data holder for a category as parsed from the reply in GetAllUpdatedTagCat. Its fields are
 * public and are written directly there, while the getters just return them.
 */
package com.dalvoria.hashtaggrabber.model;

public class Cat {

    public String name;
    public int id;
    public String imgPath;
    public int catOrder;
    public String updatedTime;

    public Cat() {
    }

    public Cat(int id, String name, String imgPath, int catOrder, String updatedTime) {
        this.name = name;
        this.id = id;
        this.imgPath = imgPath;
        this.catOrder = catOrder;
        this.updatedTime = updatedTime;
    }

    // constructor
    public Cat(String name, String imgPath, int catOrder, String updatedTime) {
        // This form never sets id, so it stays 0 until assigned.
        this.name = name;
        this.imgPath = imgPath;
        this.catOrder = catOrder;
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

    // getting Order
    public int getCatOrder() {
        // catOrder is filled from the reply's cat_order field.
        return this.catOrder;
    }

    // getting Image Path
    public String getImgPath() {
        return this.imgPath;
    }

    // getting Updated Time
    public String getUpdatedTime() {
        return this.updatedTime;
    }

}
