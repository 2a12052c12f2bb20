package com.elmebex.framework.ads

// Remote config "ads_splash_config"; times in milliseconds.
data class AdsSplashConfig(
    val placement_id: String,
    val show_interval: Long,
    val max_load_wait: Long
)
