/*
 * Exposes WorkManager's fixed Room migrations as static Java fields.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9

/** WorkManager's fixed database migrations (androidx.work.impl). */
object WorkMigrations {
    @JvmField val MIGRATION_1_2: Migration = Migration_1_2
    @JvmField val MIGRATION_3_4: Migration = Migration_3_4
    @JvmField val MIGRATION_4_5: Migration = Migration_4_5
    @JvmField val MIGRATION_6_7: Migration = Migration_6_7
    @JvmField val MIGRATION_7_8: Migration = Migration_7_8
    @JvmField val MIGRATION_8_9: Migration = Migration_8_9
    @JvmField val MIGRATION_11_12: Migration = Migration_11_12
    @JvmField val MIGRATION_12_13: Migration = Migration_12_13
    @JvmField val MIGRATION_15_16: Migration = Migration_15_16
    @JvmField val MIGRATION_16_17: Migration = Migration_16_17
}
