package daos;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvevan.hydra.data.local.db.AppDatabase_Impl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.room.RoomDatabase;

/**
 * What the DAOs of AppDatabase share: their database, and the insert that writes models to the
 * table of their class, one column per JSON field, replacing a row with the same key.
 */
public class Dao {

    /**
     * Gson is thread-safe, so this one instance serves every DAO.
     */
    private static final Gson GSON = new Gson();

    public final RoomDatabase database;

    public Dao(RoomDatabase database) {
        this.database = database;
    }

    /** Inserts a model or a list of models; callers run it in a transaction. */
    public void insert(Object items) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // A single model becomes a one-item list; an empty list writes nothing.
        for (Object item : items instanceof List ? (List<?>) items : Collections.singletonList(items)) {
            ContentValues row = new ContentValues();
            // Gson leaves null fields out, so their columns take the table default.
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(item).getAsJsonObject().entrySet()) {
                // Every field must be a primitive; a nested object or array throws
                // IllegalStateException.
                JsonPrimitive value = field.getValue().getAsJsonPrimitive();
                if (value.isBoolean()) {
                    row.put(field.getKey(), value.getAsBoolean());
                } else if (!value.isNumber()) {
                    row.put(field.getKey(), value.getAsString());
                } else if (value.getAsNumber() instanceof Double || value.getAsNumber() instanceof Float) {
                    row.put(field.getKey(), value.getAsDouble());
                } else {
                    row.put(field.getKey(), value.getAsLong());
                }
            }
            // CONFLICT_REPLACE deletes a row with the same key, then inserts this one.
            db.insert(AppDatabase_Impl.tableOf(item.getClass()), SQLiteDatabase.CONFLICT_REPLACE, row);
        }
    }
}
