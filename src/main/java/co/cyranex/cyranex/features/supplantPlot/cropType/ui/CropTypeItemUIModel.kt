/*
 * Holds the display data for one crop type row: id, type, text, optional icons, colour and its
 * crop options. Equality and hashing are hand-written so that two models differing only in options
 * are treated as the same item.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import co.cyranex.cyranex.services.farmPlots.domain.CropOption
import co.cyranex.core.common.media.WebMedia
import java.util.Objects

data class CropTypeItemUIModel(
    val id: String,
    val type: String,
    val text: String,
    val icon: WebMedia? = null,
    val solidIcon: WebMedia? = null,
    val options: List<CropOption> = emptyList(),
    val color: String? = null
) {
    // Options are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as CropTypeItemUIModel

        return id == other.id &&
            type == other.type &&
            text == other.text &&
            icon == other.icon &&
            solidIcon == other.solidIcon &&
            color == other.color
    }

    override fun hashCode(): Int {
        // It hashes exactly the fields compared in equals, so equal models always share a hash
        // code.
        return Objects.hash(id, type, text, icon, solidIcon, color)
    }
}
