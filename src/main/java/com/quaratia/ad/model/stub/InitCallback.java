/*
 * Reports the outcome of AdManager.adsInit, with a message in either case.
 */
package com.quaratia.ad.model.stub;

public interface InitCallback {
    void onAdInitSuccess(String msg);
    void onAdInitFailure(String msg);
}
