/*
 * Fetches parameters for this app, reporting the outcome through ParamsCallback.
 */
package com.quaratia.gamesdk.model.init.params;

import android.content.Context;

public interface ParamsManager {
    void getParams(Context context, ParamsCallback callback);
}
