package app.reflect.core.util

/**
 * Reads a declared field of target, looked up in type and then its superclasses.
 */
class Reflector(private val type: Class<*>, private val target: Any?) {

    fun getValue(field: String): Any {
        var current: Class<*>? = type
        while (current != null) {
            try {
                val f = current.getDeclaredField(field)
                f.isAccessible = true
                // Throws NullPointerException when the field holds null.
                return f.get(target)
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        throw NoSuchFieldException(field)
    }
}
