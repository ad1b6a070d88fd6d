/*
 * Names the two layouts for products, parcelable and serializable with kotlinx.
 */
package co.cyranex.cyranex.features.purchaseModal.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class ProductLayoutStyle : Parcelable {
    Rows,
    Squares
}
