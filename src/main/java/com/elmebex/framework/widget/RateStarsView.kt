/*
 * Builds five star images, each of whose taps calls select with its 1-based position; select marks
 * the stars and hands the count to the one listener set through setOnRateSelectedListener.
 */
package com.elmebex.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.R

/**
 * Five stars; a tap on star k marks stars 1..k and reports k.
 */
class RateStarsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: OnRateSelectedListener? = null

    interface OnRateSelectedListener {
        fun onRateSelected(stars: Int)
    }

    init {
        for (k in 1..5) {
            addView(ImageView(context).apply {
                setImageResource(R.drawable.star)
                contentDescription = k.toString()
                setOnClickListener { select(k) }
            })
        }
    }

    fun setOnRateSelectedListener(listener: OnRateSelectedListener) {
        this.listener = listener
    }

    private fun select(stars: Int) {
        for (i in 0 until childCount) {
            // Child i is 0-based, so a tap on the third star (stars = 3) selects children 0, 1 and
            // 2 and clears children 3 and 4.
            getChildAt(i).isSelected = i < stars
        }
        listener?.onRateSelected(stars)
    }
}
