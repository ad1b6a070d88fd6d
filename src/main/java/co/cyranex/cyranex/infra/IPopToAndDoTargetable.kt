/*
 * Requires each implementer to expose a read-only string key, uniqueResultKey.
 */
package co.cyranex.cyranex.infra

interface IPopToAndDoTargetable {
    val uniqueResultKey: String
}
