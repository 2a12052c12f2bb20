/*
 * Shows a star-rating dialog that cannot be cancelled, titled by the caller. Picking stars reveals
 * a button whose label depends on the star count. Both that button and the close button dismiss
 * the dialog before reporting to the optional RateCallback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.R
import com.elmebex.framework.widget.RateStarsView

class RateDialog
    constructor(
        context: Context,
        val title: String,
        val callback:RateCallback?):Dialog(context){


    override fun onCreate (savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)

        
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Back presses and outside taps are turned off, so the dialog ends only through the close
        // or rating button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_rate)
        findViewById<TextView>(R.id.title).text = title

        // Each new selection replaces the button's click listener, so the stars reported are those
        // of the latest selection.
        findViewById<RateStarsView>(R.id.rate_stars).setOnRateSelectedListener(object :RateStarsView.OnRateSelectedListener{
            override fun onRateSelected(stars: Int) {
                findViewById<TextView>(R.id.rate_tips).visibility = View.GONE
                findViewById<TextView>(R.id.rate_button).visibility = View.VISIBLE
                // Five or more stars show the rate label and fewer show the feedback label; for
                // example, 4 stars shows feedback_tip. Both paths report the same star value.
                if (stars >= 5) {
                    findViewById<TextView>(R.id.rate_button).setText(R.string.rate)
                    findViewById<TextView>(R.id.rate_button).setOnClickListener {
                        dismiss()
                        callback?.onRated(stars)
                    }
                } else {
                    findViewById<TextView>(R.id.rate_button).setText(R.string.feedback_tip)
                    findViewById<TextView>(R.id.rate_button).setOnClickListener {
                        dismiss()
                        callback?.onRated(stars)
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
            callback?.onRated(0)
        }
    }
}
