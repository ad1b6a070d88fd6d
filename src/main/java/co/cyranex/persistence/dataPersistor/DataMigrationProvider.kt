package co.cyranex.persistence.dataPersistor

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.info

/**
 * Allows to run logic as part of the migration process that a piece of data might need.
 *
 * @param DataType the type of the data to migrate
 * @param NewDataType the type that old [DataType] data should transform to.
 * [NewDataType] shouldn't be changed if [DataType] should remain as is. If the data should be persisted with a new type,
 * [NewDataType] should be set to that type (instead of [DataType]), otherwise, it should be set to the same type as [DataType].
 */
abstract class DataMigrationProvider<DataType, NewDataType>{
    /**
     * The key of the data that should be migrated.
     */
    abstract val dataKey: String

    /**
     * The persistence version that this migration should be run on.
     */
    abstract val targetPersistenceVersion: Int

    /**
     * Migrates the data with the key [dataKey] that is passed in [oldValue] that was present in persistence
     * before the migration.
     *
     * @return The value that will replace the old value for [dataKey]. If this value is
     * [Unit], then nothing will be persisted.
     */
    abstract fun migrate(oldValue: DataType): NewDataType

    /**
     * Type-erased entry point. Null is returned both when the old value is null and when migrate
     * yields Unit, so callers read null as "nothing to persist".
     */
    fun migrateAny(oldValue:Any?): NewDataType?{
        if(oldValue == null){
            LoggerFactory.get.info("DataMigrationProvider", "Didn't migrate for data key: [$dataKey], old value is null")
            return null
        }

        // The cast is unchecked because DataType is erased. A value of the wrong type is not
        // rejected here; it fails inside migrate where it is used.
        val migrateResult = migrate(oldValue as DataType)

        // Identity check against the Unit singleton, which signals that nothing should be written.
        if(migrateResult === Unit){
            LoggerFactory.get.info("DataMigrationProvider", "Didn't migrate for data key: [$dataKey], new value is Unit (nothing to persist)")
            return null
        }

        return migrateResult
    }
}
