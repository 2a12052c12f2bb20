package com.elmebex.framework

import app.activity.ContentActivity

// The launcher activity; ContentActivity fills it with AppConfig.gameContainer.
class GameActivity : ContentActivity()
