/*
 * Hosts an ActivityContent built by reflection and forwards its own lifecycle, focus, back and
 * touch events to it, calling the framework super method first. onCreate builds the content from
 * the class named by AppConfig.gameContainer, using arguments made from ContentActivity and this
 * activity. That class therefore needs a matching declared constructor.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.AppConfig
import app.reflect.CallArgs
import app.reflect.RClass
import com.elmebex.framework.GameActivity

abstract class ContentActivity : AppCompatActivity() {
    /**
     * Set only in onCreate. Any forwarded callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: ActivityContent

    @Throws(Exception::class)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every concrete subclass must also be a GameActivity, or this cast throws before content
        // exists.
        val activity = this as GameActivity
        val rClass = RClass(AppConfig.gameContainer)
        val args = CallArgs.of(ContentActivity::class.java, activity)
        val types = args.types
        val values = args.values
        // 按构造签名缓存构造器；缓存中的 null 表示此前查找失败
        val signature = rClass.typeName() + "(" + CallArgs.describe(types) + ")"
        var constructor = RClass.constructorCache[signature]
        if (constructor == null) {
            if (RClass.constructorCache.containsKey(signature)) {
                throw NoSuchMethodException(signature)
            }
            try {
                constructor = rClass.clazz.getDeclaredConstructor(*types)
                constructor.isAccessible = true
            } finally {
                RClass.constructorCache.put(signature, constructor)
            }
        }
        content = constructor!!.newInstance(*values) as ActivityContent
        content.onCreateContent(savedInstanceState)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        content.onNewIntentContent(intent)
    }

    public override fun onDestroy() {
        super.onDestroy()
        content.onDestroyContent()
    }

    public override fun onPause() {
        super.onPause()
        content.onPauseContent()
    }

    public override fun onResume() {
        super.onResume()
        content.onResumeContent()
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        content.onWindowFocusContent(hasFocus)
    }

    public override fun onBackPressed() {
        // super is not called, so a back press closes the screen only if the content does so
        // itself.
        content.onBack()
    }

    public override fun onTouchEvent(event: MotionEvent): Boolean {
        // The non-short-circuit or calls both handlers on every event. It reports the event as
        // consumed if either one returns true.
        return super.onTouchEvent(event) or content.onTouchContent(event)
    }
}
