package com.welmelor.supervise.util;

/**
 * EventBus event between screens. type says what happened (each receiver picks the types it
 * handles); message carries text for it, such as a yyyy-MM-dd day for type 9.
 */
public class EventMessage {

    private final int type;
    private final String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
