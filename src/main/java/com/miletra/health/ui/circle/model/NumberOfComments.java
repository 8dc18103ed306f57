/*
 * Plain holder for two string values, images and Number, with a no-argument constructor and a
 * getter and setter for each; values are not checked or converted.
 */
package com.miletra.health.ui.circle.model;

public class NumberOfComments {
   private String images;
    private String  Number;
    public NumberOfComments(){

    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
