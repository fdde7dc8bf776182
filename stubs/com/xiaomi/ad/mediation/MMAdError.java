/*
 * Pairs an error code with its message.
 */
package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): a load or show error.
 */
public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
