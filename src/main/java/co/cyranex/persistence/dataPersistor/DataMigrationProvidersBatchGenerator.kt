package co.cyranex.persistence.dataPersistor

/**
 * A batch version of [DataMigrationProvider] - sometime you have multiple items of the same data type you need to migrate the same way
 * so instead of generating migration providers for each key you can just define the migration once and provide the provider with all the keys.
 *
 * Just like [DataMigrationProvider], once the final release version using this [targetPersistenceVersion] is released to production
 * (we consider this actual persisted data #1) it must never be used again for any persisted data, or you'll break
 * persistence - consider you are persisting prices in a shopping cart, put 2 in fruits, update price for fruits from 1$ to 2$ and create another data migrator that makes
 * data key "fruits" value "5$" - some customers will get the 1$ version and some the updates 2$ version (from 1 to 2)
 * which will make their new 5$ migration behave as 5 and 7 respectively - which will make customer confused.
 * Mark migrators as deprecated to avoid accidently using the same version.
 */
public abstract class DataMigrationProvidersBatchGenerator<DataType : Any, NewDataType : Any> {
    /**
     * Represents the version we are moving the saved data to.
     * Must be a positive integer and be greater than the current version
     * (starting with 1, incrementing by 1 every time)
     */
    public abstract val targetPersistenceVersion: Int

    /**
     * The keys we want to pull the data to migrate from
     */
    public abstract val dataKeys: Set<String>

    /**
     * The migration logic, will be called (for each key) if the current version
     * is lower than [targetPersistenceVersion] and there is persisted data.
     * If you return [Unit] nothing is persisted, otherwise it'll be re-persisted using the same key
     */
    public abstract fun migrateItem(oldValue: DataType): NewDataType

    /**
     * Builds one provider per key, all sharing this version and migrateItem. An empty key set
     * gives an empty array.
     */
    public fun generateProviders(): Array<DataMigrationProvider<DataType, NewDataType>> {
        // Keys come from a Set, so each key gets exactly one provider.
        return dataKeys.map { key ->
            object : DataMigrationProvider<DataType, NewDataType>() {
                override val dataKey: String = key
                // The qualifier is required. Unqualified, the name resolves to the property being
                // declared here and would read itself instead of the generator's version.
                override val targetPersistenceVersion = this@DataMigrationProvidersBatchGenerator.targetPersistenceVersion
                override fun migrate(oldValue: DataType): NewDataType {
                    // The anonymous object has no migrateItem, so this calls the generator's
                    // implementation.
                    return migrateItem(oldValue)
                }
            }
        }.toTypedArray()
    }
}
