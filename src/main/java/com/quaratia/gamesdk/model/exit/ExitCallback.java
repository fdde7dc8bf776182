/*
 * Single callback an ExitManager calls to signal exit.
 */
package com.quaratia.gamesdk.model.exit;

public interface ExitCallback {
    void onExit();
}
