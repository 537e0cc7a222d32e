package unnamed;

import androidx.room.RoomDatabase;

/** The app's name for Room's database base class; AppDatabase extends it. */
public abstract class AccountRepository2 extends RoomDatabase {
}
