/*
 * Offers an ad-free period in return for watching a rewarded ad. The loader gets its placement ID
 * when the dialog is built and starts loading in onCreate. Tapping the reward button shows the ad,
 * and an earned reward stores the current time under reward_time. updateRewardState turns that
 * timestamp into a 24-hour window and then either runs a countdown that ticks each second or
 * restores the default texts.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.R
import app.ads.interstitial.RewardedAdLoader
import app.config.RatePrefs
import app.ads2.AdsConfigProvider
import app.lifecycle.ActivityTracker
import app.lifecycle.MetaDataManager
import app.lifecycle.ExitTimer
import app.util.ActivityHandler
import com.elmebex.framework.widget.CountDownView

/**
 * 奖励广告对话框：
 * 观看激励广告后一段时间内免广告，并显示剩余时间的倒计时
 */
class RewardDialog(context: Context) : Dialog(context) {
    var adController: RewardedAdLoader

    init {
        // 优先使用远程配置的激励广告位 ID，缺失时读取 meta-data 中的 adMobRewardId
        val config = AdsConfigProvider.getAdsConfig()
        val rewardPlacementId = config?.reward_placement_id
            ?: MetaDataManager.metaData.getString("adMobRewardId", "")

        // 创建 RewardAd 对象
        adController = RewardedAdLoader(
            "reward",
            rewardPlacementId
        )
    }

    /**
     * 更新UI
     * 根据免广剩余时间刷新UI状态
     */
    fun updateRewardState() {
        //剩余时间
        var remainingTime = 0L
        // Remaining time is the stored reward time plus 86,400,000 ms minus now. For example, a
        // reward 1 hour ago leaves 82,800,000 ms, shown as 82,800 seconds. It is worked out only
        // while ActivityHandler.noAds() is true; otherwise it stays 0 and the default texts are
        // shown.
        if (ActivityHandler.noAds()) remainingTime = RatePrefs.prefs.getLong("reward_time", 0) + 24 * 60 * 60 * 1000 - System.currentTimeMillis()
        //倒计时（免广中...）
        if (remainingTime > 0L) {
            // 免广倒计时
            findViewById<TextView>(R.id.title).setText(R.string.remove_ads_success)
            findViewById<TextView>(R.id.content).setText(R.string.remove_ads_reward_success)
            (findViewById<CountDownView>(R.id.reward_txt)).apply {
                // The layout text is saved once, before the countdown overwrites it.
                if (initialText.isNullOrBlank()) {
                    initialText = text.toString()
                }
                remainingSeconds = (remainingTime / 1000).toInt()
                text = formatTime(remainingSeconds)

                // Each call starts a new one-second timer. Its ticker counts down to zero and then
                // runs an empty callback.
                val timer = ExitTimer(1000, CountDownTicker(this) {
                })
                timer.restart()
                countDownTimer = timer

            }
        } else {
            // 文本复原
            findViewById<TextView>(R.id.title).setText(R.string.remove_ads)
            findViewById<TextView>(R.id.content).setText(R.string.remove_ads_reward_tip)
        }
    }

    /**
     * 设置dialog的布局
     * 初始化点击事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_remove_ads)
        // Loading starts as soon as the dialog is created, so the ad can be ready by the time the
        // button is tapped.
        adController.load()
        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            adController.loadListeners.clear()
            adController.showListeners.clear()
            dismiss()
        }
        findViewById<LinearLayout>(R.id.reward_button).setOnClickListener {
            // The visible progress bar also serves as a busy flag. While a show request is
            // pending, further taps only show a toast and do not ask for the ad again.
            if (findViewById<ProgressBar>(R.id.loading_progress).visibility == View.VISIBLE) {
                Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show()
            } else {
                findViewById<ProgressBar>(R.id.loading_progress).visibility = View.VISIBLE
                adController.showAd(
                    ActivityTracker.currentActivity,
                    object : RewardedAdLoader.RewardCallback {
                        override fun onResult(earned: Boolean, code: Int) {
                            // The progress bar is hidden on every result, earned or not, which
                            // lets the button request the ad again.
                            findViewById<ProgressBar>(R.id.loading_progress).visibility = View.INVISIBLE
                            if (earned) {
                                //刷新免广UI
                                RatePrefs.prefs.edit().putLong("reward_time", System.currentTimeMillis()).apply()
                                updateRewardState()
                            } else {
                                // 广告展示失败
                                Toast.makeText(context, R.string.reward_ads_error, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                    true
                )
            }
        }
        // Runs on creation, so a dialog opened inside an active reward window shows the countdown
        // at once.
        updateRewardState()
    }

}
