/*
 * A mutable context that records where loaded data came from, starting as Fresh.
 */
package co.cyranex.datastore.dataInterceptors

class DataInterceptorsContext {
	enum class LoadedDataSource {
		Fresh, Cache, Persistence;
	}
	
	var loadedDataSource = LoadedDataSource.Fresh
}
