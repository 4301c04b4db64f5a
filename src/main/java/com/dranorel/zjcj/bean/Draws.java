/*
 * Read-only drawing entry. Because url and image hold stored file names, showing them goes through
 * CommonUtils.disPlay, which prepends Const.BASE_IMAGE_URL.
 */
package com.dranorel.zjcj.bean;

/**
 * 项目图纸；url 是存储的文件名，title 是图纸名，image 是缩略图的文件名
 */
public class Draws {

    private String url;
    private String title;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
