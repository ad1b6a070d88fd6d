/*
 * Bundles a function name, the expected result class and an optional argument map.
 */
package co.cyranex.cyranex.services.firebase

import kotlin.reflect.KClass

open class FirebaseFunctionCall<T:Any>(val firebaseFunctionName: FirebaseFunctionName, val dataClass: KClass<T>, val data:Map<String,Any>? = null) {

    /**
     * A result class of Unit marks a call that returns nothing.
     */
    val isExpectingEmptyResult get() = dataClass == Unit::class
}
