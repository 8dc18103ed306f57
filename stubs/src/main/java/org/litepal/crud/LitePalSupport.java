// Stand-in for LitePal (org.litepal): base class of the stored models. save() inserts a new row into the
// model's table (or updates the row it came from) through LitePal's SQLite database.
package org.litepal.crud;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {
    /** Row id of this object in its table; 0 until it is saved (or read from the table). */
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Returns false when the row was refused, e.g. a second row with the value of a unique column. */
    public boolean save() {
        return LitePal.saveModel(this);
    }

    /** Saves at once; the returned executor reports the outcome to a listener on the main thread. */
    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }
}
