package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads a table's columns, foreign keys and indices through PRAGMA queries (Room's table-info
 * reader, moved out of ActivityUtils).
 */
public abstract class RoomTableInfoReader {
  /**
   * The table name goes inside backticks, so SQLite reads it as an identifier even when it matches
   * a keyword.
   */
  public static TableSchema readTableInfo(SQLiteConnection cursorSource, String name) {
        // Throws NullPointerException when the connection is null.
        cursorSource.getClass();
        Map map;
        SQLiteStatement columnStatement = cursorSource.prepare("PRAGMA table_info(`" + name + "`)");
        try {
            // No rows, as for a table that does not exist, gives the shared empty map instead of a
            // built one.
            if (!columnStatement.step()) {
                map = NoEntriesMap.INSTANCE;
            } else {
                // Column positions are looked up once, before the loop, and reused for every row.
                int nameIndex = AvatarLoader.columnIndexOf(columnStatement, "name");
                int typeIndex = AvatarLoader.columnIndexOf(columnStatement, "type");
                int notNullIndex = AvatarLoader.columnIndexOf(columnStatement, "notnull");
                int primaryKeyIndex = AvatarLoader.columnIndexOf(columnStatement, "pk");
                int defaultValueIndex = AvatarLoader.columnIndexOf(columnStatement, "dflt_value");
                MapBuilder builder = new MapBuilder();
                do {
                    String columnName = columnStatement.getText(nameIndex);
                    String type = columnStatement.getText(typeIndex);
                    boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
                    // 0 for columns outside the primary key, otherwise the column's 1-based
                    // position in it. For PRIMARY KEY(a, b), a gets 1 and b gets 2.
                    int primaryKeyPosition = (int) columnStatement.getLong(primaryKeyIndex);
                    // Kept as SQL text, or null when the column has no default.
                    String defaultValue = columnStatement.isNull(defaultValueIndex) ? null : columnStatement.getText(defaultValueIndex);
                    builder.put(columnName, new ColumnSchema(primaryKeyPosition, 2, columnName, type, defaultValue, notNull));
                } while (columnStatement.step());
                map = builder.build();
            }
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(columnStatement, e);
            throw e;
        }
        // The success path closes the statement with no error.
        CollectionFactory.closeQuietly(columnStatement, null);
        MapBackedSet foreignKeys;
        SQLiteStatement foreignKeyStatement = cursorSource.prepare("PRAGMA foreign_key_list(`" + name + "`)");
        try {
            int idIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "id");
            int seqIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "seq");
            int tableIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "table");
            int onDeleteIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "on_delete");
            int onUpdateIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "on_update");
            // All key columns are read up front. reset then puts the statement back before its
            // first row, so the loop below sees every row however far readForeignKeyColumns
            // stepped it.
            Iterable<SortKey> foreignKeyColumns = SettingsUtils.readForeignKeyColumns(foreignKeyStatement);
            foreignKeyStatement.reset();
            MapBackedSet foreignKeySet = new MapBackedSet();
            while (foreignKeyStatement.step()) {
                // Only the first row of each foreign key describes the key itself
                if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                    continue;
                }
                // foreign_key_list gives one row per column of a key, all with the same id and seq
                // 0, 1, and so on. For a two-column key with id 0, the seq 0 row builds the schema
                // and both column pairs come from the rows collected for id 0.
                int id = (int) foreignKeyStatement.getLong(idIndex);
                ArrayList fromColumns = new ArrayList();
                ArrayList toColumns = new ArrayList();
                ArrayList matching = new ArrayList();
                // priority holds the key id, key the local column and label the referenced column.
                // Pairs keep the order in which readForeignKeyColumns returned them.
                for (SortKey next : foreignKeyColumns) {
                    if (next.priority == id) {
                        matching.add(next);
                    }
                }
                int i3 = 0;
                for (int size = matching.size();i3 < size;i3++) {
                    SortKey column = (SortKey) matching.get(i3);
                    fromColumns.add(column.key);
                    toColumns.add(column.label);
                }
                foreignKeySet.add(new ForeignKeySchema(foreignKeyStatement.getText(tableIndex), foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex), fromColumns, toColumns));
            }
            foreignKeys = SetUtils.freeze(foreignKeySet);
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(foreignKeyStatement, e);
            throw e;
        }
        CollectionFactory.closeQuietly(foreignKeyStatement, null);
        MapBackedSet indices;
        SQLiteStatement indexStatement = cursorSource.prepare("PRAGMA index_list(`" + name + "`)");
        try {
            int indexNameIndex = AvatarLoader.columnIndexOf(indexStatement, "name");
            int originIndex = AvatarLoader.columnIndexOf(indexStatement, "origin");
            int uniqueIndex = AvatarLoader.columnIndexOf(indexStatement, "unique");
            // If index_list lacks any of these columns, indices is null rather than an empty set.
            if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                MapBackedSet indexSet = new MapBackedSet();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only indices created with CREATE INDEX
                    if (!"c".equals(indexStatement.getText(originIndex))) {
                        continue;
                    }
                    // Counted as unique only when the column is exactly 1.
                    IndexInfo indexInfo = SettingsUtils.readIndexInfo(cursorSource, indexStatement.getText(indexNameIndex), indexStatement.getLong(uniqueIndex) == 1L);
                    // One unreadable index stops the loop and makes the whole set null. This
                    // separates "no CREATE INDEX indices" (an empty set) from "not all indices
                    // could be read" (null).
                    if (indexInfo == null) {
                        complete = false;
                        break;
                    }
                    indexSet.add(indexInfo);
                }
                indices = complete ? SetUtils.freeze(indexSet) : null;
            }
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(indexStatement, e);
            throw e;
        }
        CollectionFactory.closeQuietly(indexStatement, null);
        // Columns and foreign keys are always present here, possibly empty.
        return new TableSchema(name, map, foreignKeys, indices);
    }
}
