package androidx.media3.common;

import app.dao.RoomLocalStore;

import java.util.List;

/** The app's tasks that take an owner and one value; kind picks the task. */
public final class t_2 implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object value;

    public t_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                // RoomLocalStore.replaceAllStreams, inside its transaction: the stored movie streams
                // make way for the given ones.
                RoomLocalStore store = (RoomLocalStore) owner;
                store.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM movies");
                store.insertStreams((List) value);
                break;
            }
        }
    }
}
