package com.elmebex.framework.config.firebase

// Remote config "ads_config", read by Gson; a missing id stays null and meta-data is used.
data class AdsConfig(
    val banner_placement_id: String? = null,
    val exit_placement_id: String? = null,
    val reward_placement_id: String? = null,
    val interstitial_placement_id: String? = null
)
