package com.lanravan.minigame.bean;

/**
 * The system bulletin: type 0 means there is none to show.
 */
public class NotifyBean {
    /**
     * A new instance has type 0, so an unfilled bean reads as no bulletin.
     */
    private int type;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
