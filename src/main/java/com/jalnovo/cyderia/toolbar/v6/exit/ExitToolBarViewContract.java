package com.jalnovo.cyderia.toolbar.v6.exit;

import android.content.Context;

/**
 * What the exit bar's presenter needs from its view.
 */
public interface ExitToolBarViewContract {
    Context getContext();
}
