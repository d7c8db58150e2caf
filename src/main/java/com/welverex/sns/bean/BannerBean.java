package com.welverex.sns.bean;

/**
 * One banner of the home carousel; bannerType decides what a tap does.
 */
public class BannerBean {
    private String image;
    private String url;
    /**
     * Field names follow the JSON keys, since Gson maps them by name.
     */
    private String bannerType;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getBannerType() {
        return bannerType;
    }
}
