package app.agenda;

import com.google.android.gms.internal.measurement.c_2;

import androidx.collection.LongSparseArray;
import kotlin.Unit;
import Yb.k;

/**
 * Routes a LongSparseArray to one of eight methods on the held object, chosen by kind. Any kind above 6 or
 * below 0 falls through to E. Every branch returns Unit.INSTANCE.
 */
public final class ActionDispatcher implements k {
    public final int kind;
    public final c_2 target;

    public ActionDispatcher(c_2 dao, int kind) {
        this.kind = kind;
        this.target = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        c_2 dao = this.target;
        // A non-LongSparseArray argument throws ClassCastException here, before any method is reached.
        LongSparseArray map = (LongSparseArray) obj;
        switch (kind) {
            case 0:
                dao.C(map);
                return Unit.INSTANCE;
            case 1:
                dao.I(map);
                return Unit.INSTANCE;
            case 2:
                dao.H(map);
                return Unit.INSTANCE;
            case 3:
                dao.J(map);
                return Unit.INSTANCE;
            case 4:
                dao.G(map);
                return Unit.INSTANCE;
            case 5:
                dao.j(map);
                return Unit.INSTANCE;
            case 6:
                dao.F(map);
                return Unit.INSTANCE;
            default:
                dao.E(map);
                return Unit.INSTANCE;
        }
    }
}
