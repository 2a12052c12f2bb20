package app.reflect

/**
 * Parameter types and argument values of one reflective call.
 */
class CallArgs(val types: Array<Class<*>>, val values: Array<Any?>) {

    companion object {
        fun of(type: Class<*>, value: Any?) = CallArgs(arrayOf(type), arrayOf(value))

        fun describe(types: Array<Class<*>>): String = types.joinToString(",") { it.name }
    }
}
