/*
 * Starts the view's animator when the view becomes visible with animation enabled, and ends it on
 * any other visibility report.
 */
package app.dialog

import com.elmebex.framework.widget.AnimImageView

class AnimVisibilityListener(val view: AnimImageView) : ViewVisibilityTracker.VisibilityCallback {

    override fun onVisibilityChanged(visible: Boolean) {
        // 可见且允许动画时播放，否则结束动画
        if (view.animEnabled && visible) {
            view.animator?.start()
        } else {
            view.animator?.end()
        }
    }
}
