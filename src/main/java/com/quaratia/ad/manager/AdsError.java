/*
 * Immutable pair of an error code and a message, handed to AdsListener.onError and onRenderFail.
 */
package com.quaratia.ad.manager;

public class AdsError {
    private int code;
    private String message;

    public AdsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
