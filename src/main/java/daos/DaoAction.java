package daos;

import java.util.concurrent.Callable;

/** Saves a model or a list of models through a DAO (DbRunner runs it in a transaction). */
public final class DaoAction implements Callable<Object> {

    public final Dao dao;
    public final Object items;

    /**
     * kind is not kept; every action inserts.
     */
    public DaoAction(Dao dao, int kind, Object items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Object call() {
        dao.insert(items);
        return null;
    }
}
