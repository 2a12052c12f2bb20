package app.reflect

import java.lang.reflect.Constructor

class RClass(className: String) {
    val clazz: Class<*> = Class.forName(className)

    fun typeName(): String = clazz.name

    companion object {
        /**
         * Keyed by constructor signature; a null value marks a lookup that failed.
         */
        val constructorCache = HashMap<String, Constructor<*>?>()
    }
}
