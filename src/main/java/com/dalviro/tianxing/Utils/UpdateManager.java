package com.dalviro.tianxing.Utils;

import android.content.Context;

/**
 * Update state of a screen. MainActivity itself asks Constant.UpdataApp for the latest version code,
 * offers the download through InstallUtils when it is newer, and installs only a package signed like
 * this app; this class only keeps the screen it was created for.
 */
public class UpdateManager {
    private Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }
}
