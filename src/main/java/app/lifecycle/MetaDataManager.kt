/*
 * Reads the application's manifest meta-data once, on first access. InitProvider.context must
 * already be set when that happens.
 */
package app.lifecycle

import android.content.pm.PackageManager
import android.os.Bundle
import com.elmebex.framework.InitProvider

object MetaDataManager {

    val metaData: Bundle =
        InitProvider.context.packageManager
            .getApplicationInfo(InitProvider.context.packageName,
                PackageManager.GET_META_DATA).metaData
}
