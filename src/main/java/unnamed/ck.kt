package unnamed

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** DataStore migrations ([i].k runs them) and building a Bundle from pairs ([p]). */
class ck private constructor() {
    /** A change to the stored data that runs once, before the data is first read. */
    interface Migration {
        suspend fun shouldMigrate(data: Any?): Boolean

        suspend fun migrate(data: Any?): Any?

        suspend fun cleanUp()
    }

    /** Migrates the data through [api] with each migration that applies, then cleans those up. */
    fun k(migrations: List<*>, api: az, c: Continuation): Any? = callSuspend(c) {
        val applied = ArrayList<Migration>()
        api.updateData { data ->
            var migrated = data
            for (migration in migrations) {
                migration as Migration
                if (migration.shouldMigrate(migrated)) {
                    applied.add(migration)
                    migrated = migration.migrate(migrated)
                }
            }
            migrated
        }
        for (migration in applied) {
            migration.cleanUp()
        }
    }

    companion object {
        @JvmField
        val i = ck()

        /** A Bundle holding each pair's second value under its first, by the value's type. */
        @JvmStatic
        fun p(vararg pairs: Pair<*, *>): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first as String
                when (val value = pair.second) {
                    null -> bundle.putString(key, null)
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    else -> throw IllegalArgumentException("A Bundle cannot hold ${value.javaClass.name} for \"$key\"")
                }
            }
            return bundle
        }
    }
}
