package com.lanravan.minigame.bean;

/**
 * A delivery address of the player.
 */
public class AdressBean {
    /**
     * Only name has an accessor; id, phone and address have none here.
     */
    private long id;
    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }
}
