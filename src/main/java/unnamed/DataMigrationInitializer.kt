package unnamed

/** DataStore migrations, which [runMigrations] runs. */
class DataMigrationInitializer private constructor() {
    /** A change to the stored data that runs once, before the data is first read. */
    interface Migration {
        suspend fun shouldMigrate(data: Any?): Boolean

        suspend fun migrate(data: Any?): Any?

        suspend fun cleanUp()
    }

    /** Migrates the data through [api] with each migration that applies, then cleans those up. */
    fun runMigrations(migrations: List<*>, api: InitializerApi, continuation: Continuation): Any? = callSuspend(continuation) {
        // Filled inside the transform, so only migrations that actually ran get cleaned up.
        val applied = ArrayList<Migration>()
        api.updateData { data ->
            var migrated = data
            // Runs in list order, each seeing the data the one before it produced.
            for (migration in migrations) {
                migration as Migration
                if (migration.shouldMigrate(migrated)) {
                    applied.add(migration)
                    migrated = migration.migrate(migrated)
                }
            }
            migrated
        }
        // Clean-up waits until updateData returns, so the migrated data is stored first.
        for (migration in applied) {
            migration.cleanUp()
        }
    }

    companion object {
        @JvmField
        val instance = DataMigrationInitializer()
    }
}
