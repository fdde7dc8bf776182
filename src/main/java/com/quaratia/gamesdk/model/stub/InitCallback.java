/*
 * Single success signal for SDK initialization, carrying no data.
 */
package com.quaratia.gamesdk.model.stub;

public interface InitCallback {
    void onInitSuccess();
}
