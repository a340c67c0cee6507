package com.pelnefen.game.base.event;

/**
 * Asks for the app to be restarted after its login changed.
 */
public class LoginRestartEvent {
    private final String appId;

    public LoginRestartEvent(String appId) {
        // Stored as given; null is not checked.
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
