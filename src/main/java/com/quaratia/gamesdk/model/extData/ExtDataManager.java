/*
 * Receives the game's role information as a string, tied to an activity.
 */
package com.quaratia.gamesdk.model.extData;

import android.app.Activity;

public interface ExtDataManager {
    void setExtData(Activity activity, String gameInfo);
}
