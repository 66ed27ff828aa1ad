/*
 * One grid entry: a drawable resource ID and a view flag, 0 for locked and 1 for unlocked, saved
 * as JSON by Gson.
 */
package com.fenrolix.oncutegirl;

public class MyImgData {


    Integer image_url;

    Integer is_view;

    public Integer getImage_url() {
        return image_url;
    }

    public void setImage_url(Integer image_url) {
        this.image_url = image_url;
    }

    public Integer getIs_view() {
        return is_view;
    }

    public void setIs_view(Integer is_view) {
        this.is_view = is_view;
    }
}
