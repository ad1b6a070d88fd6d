/*
 * Two no-argument callbacks an implementer must provide: positive and negative.
 */
package co.cyranex.cyranex.infra.confirmationBottomSheet

interface IConfirmationBottomSheetListener {
    fun onPositive()
    fun onNegative()
}
