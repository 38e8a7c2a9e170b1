package app.agenda;

import functions.Function1Kt;
import kotlin.Unit;

/**
 * Hands a LongSparseArray to one method of the holder: 0 to 3 select j, l, h and k, anything
 * else i. Always returns Unit.INSTANCE.
 */
public final class CategoryActionHandler implements Function1Kt {
    public final com.google.firebase.messaging.z_2 holder;
    // Selects which relation loader invoke() calls.
    public final int switching_field;

    public CategoryActionHandler(com.google.firebase.messaging.z_2 dao, int i) {
        this.switching_field = i;
        this.holder = dao;
    }

    @Override // functions.Function1Kt
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        // A non-LongSparseArray argument throws ClassCastException here.
        LongSparseArray longMap = (LongSparseArray) obj;
        com.google.firebase.messaging.z_2 dao = this.holder;
        switch (i) {
            case 0:
                dao.j(longMap);
                break;
            case 1:
                dao.l(longMap);
                break;
            case 2:
                dao.h(longMap);
                break;
            case 3:
                dao.k(longMap);
                break;
            default:
                dao.i(longMap);
                break;
        }
        return Unit.INSTANCE;
    }
}
