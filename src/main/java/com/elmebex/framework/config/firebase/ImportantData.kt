package com.elmebex.framework.config.firebase

// Remote config "important_message", read by Gson; a missing field stays null.
data class ImportantData(
    val title: String? = null,
    val message: String? = null,
    val buttonName: String? = null,
    val primaryIntent: String? = null,
    val backupIntent: String? = null
)
