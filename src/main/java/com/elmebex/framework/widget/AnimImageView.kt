package com.elmebex.framework.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.dialog.AnimVisibilityListener
import app.dialog.ViewVisibilityTracker

/**
 * An image that pulses while it is seen: its tracker starts the animator when the view becomes
 * visible and ends it when it is hidden or detached.
 */
class AnimImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var animEnabled = true
    var animator: Animator? = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f)
    ).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
    }

    // Nullable: View's constructor may report a visibility change before this is set.
    private val tracker: ViewVisibilityTracker? = ViewVisibilityTracker(this, AnimVisibilityListener(this))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tracker?.isAttached = true
        tracker?.updateVisibility(false)
    }

    override fun onDetachedFromWindow() {
        tracker?.isAttached = false
        tracker?.updateVisibility(false)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        tracker?.updateVisibility(false)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        tracker?.updateVisibility(false)
    }
}
