/*
 * Dispatches a two-argument invoke to one of twenty fixed targets, chosen by the kind number set
 * at construction. Each constructor stores two captured objects in first and second. invoke casts
 * them to the types its kind expects and forwards them, with the first argument and a value from
 * L0.e_2.d0, to a static or instance method. Kind 7 alone reads the second argument and routes a
 * float to one of two h0_2 objects. Every path returns Lb.A_2.a.
 */
package app.location;

import L0.h0_2;

import com.nortavan.core.content.objects.FAEvent;
import com.nortavan.core.database.FADatabase;
import com.nortavan.idt.membership.core.serializables.Message;

import app.navigation2.d0_2;

import java.util.ArrayList;

public final class ActionDispatcher implements Yb.n_2 {
    /**
     * Selects the branch in invoke: values 0 to 18 pick their own case, and any other value,
     * including negatives, falls to the default case.
     */
    public final int $kind;
    public final Object first;
    public final Object second;

    /**
     * General form: the caller gives any kind, and the leading int is ignored; first and second
     * must match the casts that kind's case performs, or invoke throws ClassCastException.
     */
    public ActionDispatcher(int unused, int kind, Object first, Object second) {
        this.$kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 15, whose case reads first as a LocationPermissionHolder and second as a T0.a_2.
     */
    public ActionDispatcher(LocationPermissionHolder locationPermissionHolder, T0.a_2 composableLambda, int i) {
        this.$kind = 15;
        T0.a_2 content = b9.d_2.a;
        this.first = locationPermissionHolder;
        this.second = composableLambda;
    }

    /**
     * Fixes kind 7; firstState receives the value when the selector maps to 1, and secondState
     * receives it otherwise.
     */
    public ActionDispatcher(h0_2 firstState, h0_2 secondState) {
        this.$kind = 7;
        this.first = firstState;
        this.second = secondState;
    }

    /**
     * Fixes kind 14, with the arguments stored in reverse: callback goes in second and action in
     * first, which is the order case 14 casts them back.
     */
    public ActionDispatcher(Yb.k callback, Yb.a_2 action, int i) {
        this.$kind = 14;
        this.second = callback;
        this.first = action;
    }

    /**
     * Fixes kind 5, whose case treats first as the ArrayList and second as an X0.m_2.
     */
    public ActionDispatcher(ArrayList list, X0.m_2 modifier, int i) {
        this.$kind = 5;
        T0.a_2 content = i9.i_2.a;
        this.first = list;
        this.second = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // Every case except 7 casts obj to L0.r_2 and passes L0.e_2.d0 of a per-case
                // number (7, 1, 385, 49 or 455) as the last argument.
                Pb.h_2.f((ScreenState) this.first, (Yb.k) this.second, (L0.r_2) obj, L0.e_2.d0(7));
                return Lb.A_2.a;
            case 1:
                ((Ia.e_2) this.first).a((FADatabase) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 2:
                ((F6.A_2) this.first).h((La.e_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 3:
                ((F6.B_2) this.first).k((La.g_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 4:
                E7.b_2.j((Ia.a_2) this.first, (Ka.a_2) this.second, (L0.r_2) obj, L0.e_2.d0(7));
                return Lb.A_2.a;
            case 5:
                ArrayList arrayList = (ArrayList) this.first;
                T0.a_2 composableLambda = i9.i_2.a;
                n1.d_2.h(arrayList, (X0.m_2) this.second, (L0.r_2) obj, L0.e_2.d0(385));
                return Lb.A_2.a;
            case 6:
                ac.b_2.a((app.database.entities.F_2) this.first, (X0.p_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 7:
                // Kind 7 uses no composer: obj must be a Qa.k and obj2 a Float, and unboxing a
                // null obj2 throws NullPointerException.
                Qa.k selector = (Qa.k) obj;
                float value = (Float) obj2;
                // The selector's ordinal is looked up in Pa.a_2's table; only an entry of 1 writes
                // to first, so an entry of 2 or 0 writes to second.
                if (Pa.a_2.$SwitchMap$Qa$k[selector.ordinal()] != 1) {
                    ((h0_2) this.second).k(value);
                } else {
                    ((h0_2) this.first).k(value);
                }
                return Lb.A_2.a;
            case 8:
                android.support.v4.media.session.b_2.h((X0.p_2) this.first, (Yb.k) this.second, (L0.r_2) obj, L0.e_2.d0(49));
                return Lb.A_2.a;
            case 9:
                ((Wa.d_2) this.first).b((Wa.e_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 10:
                ((Wa.d_2) this.first).d((Wa.g_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 11:
                ((Wa.d_2) this.first).f((Wa.i_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 12:
                ((Ac.h_2) this.first).i((T0.a_2) this.second, (L0.r_2) obj, L0.e_2.d0(7));
                return Lb.A_2.a;
            case 13:
                android.support.v4.media.session.b_2.f((FAEvent) this.first, (X0.p_2) this.second, (L0.r_2) obj, L0.e_2.d0(49));
                return Lb.A_2.a;
            case 14:
                C.e_2.a((Yb.k) this.second, (Yb.a_2) this.first, (L0.r_2) obj, L0.e_2.d0(49));
                return Lb.A_2.a;
            case 15:
                T0.a_2 composableLambda2 = b9.d_2.a;
                h9.j_2.a((LocationPermissionHolder) this.first, (T0.a_2) this.second, (L0.r_2) obj, L0.e_2.d0(455));
                return Lb.A_2.a;
            case 16:
                d0_2.b((app.viewmodel.PreferencesViewModel) this.first, (xd.c_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 17:
                I.g_2.e((Message) this.first, (Yb.k) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            case 18:
                ((wa.c_2) this.first).b((wa.d_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
            // Reached for kind 19 and for any value not listed above.
            default:
                ((wa.c_2) this.first).c((wa.e_2) this.second, (L0.r_2) obj, L0.e_2.d0(1));
                return Lb.A_2.a;
        }
    }
}
