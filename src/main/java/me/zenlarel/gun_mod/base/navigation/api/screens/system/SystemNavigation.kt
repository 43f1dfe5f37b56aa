package me.zenlarel.gun_mod.base.navigation.api.screens.system

import android.app.Activity

/**
 * What the app hands to other apps.
 */
interface SystemNavigation {
    /**
     * Opens a downloaded file in the app that handles its MIME type; false when there is none.
     */
    fun openFile(activity: Activity, localUri: String, mimeType: String): Boolean
}
