package me.zenlarel.gun_mod.base.navigation.internal.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import me.zenlarel.gun_mod.base.navigation.api.screens.system.SystemNavigation

internal class SystemNavigationImpl : SystemNavigation {
    /**
     * The receiving app may read the file's content URI for as long as its activity lives.
     */
    override fun openFile(activity: Activity, localUri: String, mimeType: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(localUri), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
