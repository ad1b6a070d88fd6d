/*
 * Selects how RangedMapper compares a value span with its threshold.
 */
package co.cyranex.presentationmapper.parameterMapper

enum class RangeType {
    LowerOrEqual,
    Greater
}
