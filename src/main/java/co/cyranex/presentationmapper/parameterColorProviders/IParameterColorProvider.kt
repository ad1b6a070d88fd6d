/*
 * Contract turning a mapped parameter value into a packed color int.
 */
package co.cyranex.presentationmapper.parameterColorProviders

interface IParameterColorProvider {
    fun provide(value: Double): Int
}
