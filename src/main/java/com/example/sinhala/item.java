/*
 * Pairs an image resource string with a title; both are set once in the constructor and only read
 * afterwards.
 */
package com.example.sinhala;

public class item {
    private String Image_resource;
    private String title;

    public item(String image_resource,String title){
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
