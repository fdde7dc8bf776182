/*
 * Tells the caller whether the parameter request succeeded, without detail.
 */
package com.quaratia.gamesdk.model.init.params;

public interface ParamsCallback {
    void onSuccess();
    void onFail();
}
