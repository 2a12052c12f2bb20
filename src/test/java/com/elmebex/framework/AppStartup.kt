package com.elmebex.framework

import android.content.Context
import android.content.pm.PackageManager

/**
 * Robolectric does not start the manifest's providers with the application, as a device does
 * before the first activity; it creates one when its authority is first resolved. Touching each
 * authority, highest initOrder first, starts them in a device's order.
 */
object AppStartup {
    fun startManifestProviders(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        for (pi in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            for (authority in pi.authority.split(';')) {
                context.contentResolver.acquireContentProviderClient(authority)?.close()
            }
        }
    }
}
