package com.lanravan.minigame.config;

/**
 * A message on the app's event bus, with the name it concerns.
 */
public class EventMessage {
    /**
     * Both fields stay null until set; receivers should check before comparing.
     */
    private String message;
    private String name;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
