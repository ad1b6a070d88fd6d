/*
 * Exposes one shared HttpMethodBuilder instance through the companion's get property.
 */
package co.cyranex.network

class HttpMethodBuilderFactory {
    companion object {
       val get: IHttpMethodBuilder = HttpMethodBuilder()
    }
}
