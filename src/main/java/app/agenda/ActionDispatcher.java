package app.agenda;

import com.google.android.gms.internal.measurement.c_2;

import collections.LongMap;
import Lb.A_2;
import Yb.k;

/**
 * Routes a LongMap to one of eight methods on the held object, chosen by kind. Any kind above 6 or
 * below 0 falls through to E. Every branch returns A_2.a.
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
        // A non-LongMap argument throws ClassCastException here, before any method is reached.
        LongMap map = (LongMap) obj;
        switch (kind) {
            case 0:
                dao.C(map);
                return A_2.a;
            case 1:
                dao.I(map);
                return A_2.a;
            case 2:
                dao.H(map);
                return A_2.a;
            case 3:
                dao.J(map);
                return A_2.a;
            case 4:
                dao.G(map);
                return A_2.a;
            case 5:
                dao.j(map);
                return A_2.a;
            case 6:
                dao.F(map);
                return A_2.a;
            default:
                dao.E(map);
                return A_2.a;
        }
    }
}
