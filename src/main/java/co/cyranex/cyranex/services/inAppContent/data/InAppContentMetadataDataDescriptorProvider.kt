/*
 * Creates one descriptor on the first read of get and returns that same instance afterwards.
 */
package co.cyranex.cyranex.services.inAppContent.data

class InAppContentMetadataDataDescriptorProvider(
    private val inAppContentApi: IGetInAppContentApi
) {
    val get by lazy { InAppContentMetadataDataDescriptor(inAppContentApi) }
}
