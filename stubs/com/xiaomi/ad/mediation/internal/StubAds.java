package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): what its ad formats share.
 * Answers come on the main looper, as the real SDK's do after its network call; an ad is a
 * plain solid-colour view.
 */
public class StubAds {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * @return the load error for an empty placement id, or null when the placement can load
     */
    public static MMAdError loadError(String placementId) {
        return TextUtils.isEmpty(placementId) ? new MMAdError(-300, "empty placement id") : null;
    }

    /**
     * Opens a dialog holding a solid view of the config's size: a click on the view runs onClick,
     * the dialog's dismissal runs onClose.
     */
    public static Dialog showDialog(MMAdConfig config, Activity activity, int color, final Runnable onClick, final Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
