package app

object AppConfig {
    // The ActivityContent class that ContentActivity builds
    const val gameContainer = "com.elmebex.framework.activity.GameContent"
}
