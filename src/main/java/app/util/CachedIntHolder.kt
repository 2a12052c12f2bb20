package app.util

object CachedIntHolder {
    var value: Int? = null
}
