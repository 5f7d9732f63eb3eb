/*
 * Wraps a single YouTube ID string, set by the constructor and then only read.
 */
package com.example.sinhala;

public class sub_item {
    private String mYoutubeID;

    public sub_item(String youtubeID){
        this.mYoutubeID=youtubeID;
    }

    public String getmYoutubeID() {
        return mYoutubeID;
    }

}
