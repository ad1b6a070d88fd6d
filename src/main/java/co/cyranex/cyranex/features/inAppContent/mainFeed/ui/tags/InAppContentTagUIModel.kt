/*
 * Holds a tag's id, display name and a mutable selection flag; tags built from domain data start
 * unselected.
 */
package co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags

import co.cyranex.cyranex.services.inAppContent.domain.InAppContentTag

class InAppContentTagUIModel(val id: String, val name: String, var isSelected: Boolean = false) {
    constructor(inAppContentTag: InAppContentTag) : this(inAppContentTag.tagId, inAppContentTag.tagName)
}
