/*
 * Holds an image resource string and a title, fixed at construction since no setters exist.
 */
package com.example.sinhala;

public class item1 {
    private String Image_resource;
    private String title;

    /**
     * Arguments are stored unchecked, so a null is later returned as is.
     */
    public item1(String image_resource,String title){
        this.Image_resource=image_resource;
        this.title=title;
    }

    public String getImage_resource() {
        return Image_resource;
    }

    public String getTitle() {
        return title;
    }
}
