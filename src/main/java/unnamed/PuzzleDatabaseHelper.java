/*
 * Manages one of two SQLite schemas, chosen by variant. 0 gives a cache layout of server values,
 * pending writes and tracked queries and keys, and any other value gives the puzzle game tables.
 * For the puzzle schema, onUpgrade runs numbered steps inside one outer transaction, each step
 * taken only when the upgrade crosses its version, and most helpers open their own nested
 * transaction. onCreate uses IF NOT EXISTS there, so recreateTables and restoreGamesFromTemp can
 * call it again to add only the tables that are missing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PuzzleDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Fixed at construction; onCreate and onUpgrade switch on it, treating 0 as the cache schema
     * and every other value as the puzzle schema.
     */
    public final int variant;

    public PuzzleDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int v) {
        super(context, name, cursorFactory, version);
        this.variant = v;
    }

    /**
     * Step 7: loads each game's puzzle blob into a board and stores what serialize produces, so
     * every readable row is rewritten in that form.
     */
    public static void migratePuzzleBlobs(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            Cursor cursor = db.query("games", new String[]{"_id", "puzzle"}, null, null, null, null, null);
            // One board, built from a blank puzzle of size 9, is reused for every row rather than
            // created per row.
            Board board = new Board("temp", MiscUtils.parsePuzzle("................................................................................."), 9);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                byte[] oldpuzzle = cursor.getBlob(1);
                // A blob the board cannot read keeps its row as it is
                if (!board.restore(oldpuzzle)) {
                    continue;
                }
                ContentValues newPuzzle = new ContentValues();
                newPuzzle.put("puzzle", board.serialize());
                db.update("games", newPuzzle, "_id=?", new String[]{String.valueOf(id)});
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // the transaction ends without being marked successful
        } finally {
            db.endTransaction();
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                db.execSQL("CREATE TABLE serverCache (path TEXT PRIMARY KEY, value BLOB);");
                // UNIQUE (id, part) lets one write id span several parts while rejecting a
                // repeated part.
                db.execSQL("CREATE TABLE writes (id INTEGER, path TEXT, type TEXT, part INTEGER, node BLOB, UNIQUE (id, part));");
                db.execSQL("CREATE TABLE trackedQueries (id INTEGER PRIMARY KEY, path TEXT, queryParams TEXT, lastUse INTEGER, complete INTEGER, active INTEGER);");
                db.execSQL("CREATE TABLE trackedKeys (id INTEGER, key TEXT);");
                return;
            default:
                // Every statement here uses IF NOT EXISTS, so the method can be rerun on a partly
                // built database and only adds what is missing.
                db.execSQL("CREATE TABLE IF NOT EXISTS dailypuzzles (date INTEGER PRIMARY KEY,puzzlesourceid TEXT,puzzlenumber INTEGER,puzzlecontent TEXT,solved BOOLEAN,reward INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS onlinepuzzles (_id INTEGER PRIMARY KEY,puzzlesourceid TEXT,puzzlenumber INTEGER,puzzlecontent TEXT,difficulty TEXT,puzzlesource TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS custompuzzles (_id INTEGER PRIMARY KEY,puzzlenumber INTEGER,puzzlecontent TEXT,created INTEGER,difficulty TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS games (_id INTEGER PRIMARY KEY,source TEXT,number INTEGER,type INTEGER,puzzle BLOB,timer INTEGER,solved BOOLEAN,created INTEGER,modified INTEGER,difficulty TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS workshoppuzzles (_id INTEGER PRIMARY KEY,creator TEXT,creator_id TEXT,creator_country TEXT,title TEXT,total_time INTEGER,last_time INTEGER,created INTEGER,modified INTEGER,puzzlecontent TEXT,solved BOOLEAN,is_liked BOOLEAN);");
                db.execSQL("CREATE TABLE IF NOT EXISTS finishedgames (_id INTEGER PRIMARY KEY,source TEXT,number INTEGER,timer INTEGER,modified INTEGER);");
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.variant) {
            case 0:
                // Only version 1 can be upgraded; any higher old version is passed to
                // ExceptionThrower with a message naming newVersion.
                if (oldVersion > 1) {
                    ExceptionThrower.throwAssertion(StringUtils.concatNumber(newVersion, "We don't handle upgrading to "));
                    return;
                }
                // serverCache is dropped and rebuilt, so cached values are lost while the writes
                // table is kept.
                db.execSQL("DROP TABLE IF EXISTS " + "serverCache");
                db.execSQL("CREATE TABLE serverCache (path TEXT PRIMARY KEY, value BLOB);");
                // The complete table is dropped, and then trackedKeys and trackedQueries are
                // created with plain CREATE TABLE.
                db.execSQL("DROP TABLE IF EXISTS " + "complete");
                db.execSQL("CREATE TABLE trackedKeys (id INTEGER, key TEXT);");
                db.execSQL("CREATE TABLE trackedQueries (id INTEGER PRIMARY KEY, path TEXT, queryParams TEXT, lastUse INTEGER, complete INTEGER, active INTEGER);");
                return;
            default:
                // All steps share this outer transaction, and endTransaction in finally commits
                // only if setTransactionSuccessful below is reached. Android nests transactions,
                // so a nested one that ends unmarked also makes the outer one roll back.
                db.beginTransaction();
                try {
                    // Each guard fires only when the range crosses that version, so steps run in
                    // ascending order; for example, an upgrade from 3 to 9 skips steps 2 and 3 and
                    // runs 4 through 9.
                    if (oldVersion < 2 && newVersion >= 2) {
                        restoreGamesFromTemp(db);
                    }
                    if (oldVersion < 3 && newVersion >= 3) {
                        // Step 3 drops games, folders and puzzles, so saved games from before this
                        // version are discarded rather than migrated.
                        recreateTables(db);
                    }
                    if (oldVersion < 4 && newVersion >= 4) {
                        updateUnknownDifficulty(db);
                    }
                    if (oldVersion < 5 && newVersion >= 5) {
                        upgradeDifficultiesAndSources(db);
                    }
                    if (oldVersion < 6 && newVersion >= 6) {
                        // An SQLException in this step is swallowed, which leaves its nested
                        // transaction unmarked.
                        db.beginTransaction();
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS custompuzzles (_id INTEGER PRIMARY KEY,puzzlenumber INTEGER,puzzlecontent TEXT,created INTEGER,difficulty TEXT);");
                            db.setTransactionSuccessful();
                        } catch (SQLException e) {
                        }finally {
                            db.endTransaction();
                        }
                    }
                    if (oldVersion < 7 && newVersion >= 7) {
                        migratePuzzleBlobs(db);
                    }
                    if (oldVersion < 8 && newVersion >= 8) {
                        db.beginTransaction();
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS dailypuzzles (date INTEGER PRIMARY KEY,puzzlesourceid TEXT,puzzlenumber INTEGER,puzzlecontent TEXT,solved BOOLEAN,reward INTEGER);");
                            db.setTransactionSuccessful();
                        } catch (SQLException e) {
                        }finally {
                            db.endTransaction();
                        }
                    }
                    if (oldVersion < 9 && newVersion >= 9) {
                        db.beginTransaction();
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS workshoppuzzles (_id INTEGER PRIMARY KEY,creator TEXT,creator_id TEXT,creator_country TEXT,title TEXT,total_time INTEGER,last_time INTEGER,created INTEGER,modified INTEGER,puzzlecontent TEXT,solved BOOLEAN,is_liked BOOLEAN);");
                            db.execSQL("CREATE TABLE IF NOT EXISTS finishedgames (_id INTEGER PRIMARY KEY,source TEXT,number INTEGER,timer INTEGER,modified INTEGER);");
                            // Solved games are copied into finishedgames, and the rows in games
                            // stay as they are.
                            db.execSQL("INSERT INTO finishedgames (source, number, timer, modified) SELECT source, number, timer, modified FROM games WHERE solved = 1");
                            db.setTransactionSuccessful();
                        } catch (SQLException e) {
                        }finally {
                            db.endTransaction();
                        }
                    }
                    // Reached only if no step threw; exceptions caught inside the steps do not
                    // stop this line.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
        }
    }
    /**
     * Drops the three old puzzle tables in one nested transaction, then calls onCreate after it
     * ends to recreate games and any other missing table.
     */
    public void recreateTables(SQLiteDatabase db) {
        String[] statements = {"DROP TABLE IF EXISTS games", "DROP TABLE IF EXISTS folders", "DROP TABLE IF EXISTS puzzles"};
        db.beginTransaction();
        try {
            for (int i = 0; i < 3; i++) {
                String sql = statements[i];
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException throwable) {
            // The exception is rethrown after finally ends the transaction, so onCreate does not
            // run and the error leaves onUpgrade.
            throw throwable ;
        } finally {
            db.endTransaction();
        }
        onCreate(db);
    }

    /**
     * Step 4: renames the difficulty value UNKNOWN to ONLINE in games, so that step 5 deletes
     * those rows by the ONLINE value.
     */
    public void updateUnknownDifficulty(SQLiteDatabase db) {
        String[] statements = {"UPDATE games SET difficulty='ONLINE' WHERE difficulty='UNKNOWN'"};
        db.beginTransaction();
        try {
            for (int i = 0; i < 1; i++) {
                String sql = statements[i];
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException throwable) {
            // On failure, games is rebuilt through recreateTables, losing its rows, while this
            // unmarked transaction is still open.
            recreateTables(db);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Step 5: maps FIENDISH to VERYHARD, deletes games marked ONLINE, adds onlinepuzzles, then
     * shifts the number in each game's source up by one.
     */
    public void upgradeDifficultiesAndSources(SQLiteDatabase db) {
        String[] statements = {"UPDATE games SET difficulty='VERYHARD' WHERE difficulty='FIENDISH'", "DELETE FROM games WHERE difficulty='ONLINE'", "CREATE TABLE IF NOT EXISTS onlinepuzzles (_id INTEGER PRIMARY KEY,puzzlesourceid TEXT,puzzlenumber INTEGER,puzzlecontent TEXT,difficulty TEXT,puzzlesource TEXT);"};
        db.beginTransaction();
        try {
            for (int i = 0; i < 3; i++) {
                String sql = statements[i];
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
            Cursor cursor = db.query("games", new String[]{"_id", "source"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String source = cursor.getString(1);
                // Only the first digit found, checked in the order 1 to 5, is shifted, and replace
                // changes every copy of it: "a1" becomes "a2", "a12" becomes "a22", and a source
                // with none of these digits is written back unchanged. The else chain keeps a 1
                // from being shifted twice to 3.
                if (source.contains("1")) {
                    source = source.replace("1", "2");
                } else if (source.contains("2")) {
                    source = source.replace("2", "3");
                } else if (source.contains("3")) {
                    source = source.replace("3", "4");
                } else if (source.contains("4")) {
                    source = source.replace("4", "5");
                } else if (source.contains("5")) {
                    source = source.replace("5", "6");
                }
                // The update runs for every row, changed or not, inside the same transaction as
                // the cursor loop.
                db.execSQL("UPDATE games SET source = ? WHERE _id = ?", new Object[]{source, String.valueOf(id)});
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (SQLException throwable) {
            // On failure, the step 4 rename runs again instead, inside this still unmarked
            // transaction.
            updateUnknownDifficulty(db);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Step 2: rebuilds games with the current schema by renaming the old table to tmp, creating
     * tables through onCreate, copying the rows across and dropping tmp. It opens no transaction
     * of its own and runs inside onUpgrade's.
     */
    public void restoreGamesFromTemp(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE games RENAME TO tmp;");
        onCreate(db);

        // Query the data from the temporary table and insert it into the GAMES table
        Cursor cursor = db.query("tmp", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Columns are read from tmp by position, 2 to 9, so this depends on the old column
            // order. _id is not copied, so SQLite assigns new ids, and difficulty is left null.
            values.put("source", cursor.getString(2));
            values.put("number", cursor.getInt(3));
            values.put("type", cursor.getInt(4));
            values.put("puzzle", cursor.getBlob(5));
            values.put("timer", cursor.getLong(6));
            values.put("solved", cursor.getInt(7));
            values.put("created", cursor.getLong(8));
            values.put("modified", cursor.getLong(9));
            db.insert("games", null, values);
        }
        cursor.close();

        // Drop the temporary table
        db.execSQL("DROP TABLE tmp;");
    }
}
