/*
 * Lists three mutually exclusive content states: main content, loading and empty.
 */
package co.cyranex.cyranex.features.agriculture.ui

enum class AgricultureContentType {
    Main,
    Loading,
    EmptyState
}
