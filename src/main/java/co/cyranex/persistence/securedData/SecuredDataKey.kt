/*
 * Keys for HYPSecuredData; each constant's name becomes the storage key.
 */
package co.cyranex.persistence.securedData

enum class SecuredDataKey {
    Token
}
