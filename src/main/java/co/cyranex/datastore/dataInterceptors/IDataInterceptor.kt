/*
 * Interceptor contract: given a descriptor and an Operation, it suspends and returns an Operation.
 */
package co.cyranex.datastore.dataInterceptors

import co.cyranex.datastore.Operation
import co.cyranex.datastore.dataDescriptors.IDataDescriptor

interface IDataInterceptor {
	suspend fun act(
		dataDescriptor: IDataDescriptor,
		operation: Operation
	): Operation
}
