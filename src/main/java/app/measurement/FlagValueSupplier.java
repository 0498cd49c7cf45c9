/*
 * Turns a fixed integer kind into one value read from the measurement package, so each kind can be
 * handed out as a ValueSupplier. Shared instances are created once per kind. get() switches on the
 * kind and reads a holder instance, through get() or a chain of fields. It then calls b() on a
 * static field of that holder's class and returns the result as a Long, Integer, String or
 * Boolean. The declared return type is Object, so callers must know which type their kind
 * produces.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.s9_2;
import com.google.android.gms.internal.measurement.t7;
import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x7_2;

import java.util.List;

/**
 * Instances keep no state besides kind, so two suppliers with the same kind behave the same and
 * can be shared freely.
 */
public final class FlagValueSupplier implements ValueSupplier {
    /**
     * One shared instance per kind from 0 to 29, declared out of numeric order. Kind 29 has no
     * case of its own and takes the default branch.
     */
    public static final FlagValueSupplier SOURCE_6 = new FlagValueSupplier(6);
    public static final FlagValueSupplier SOURCE_17 = new FlagValueSupplier(17);
    public static final FlagValueSupplier SOURCE_18 = new FlagValueSupplier(18);
    public static final FlagValueSupplier SOURCE_22 = new FlagValueSupplier(22);
    /**
     * Chooses the branch taken by get(). It is set once in the constructor and never changes.
     */
    public final int kind;
    public static final FlagValueSupplier SOURCE_0 = new FlagValueSupplier(0);
    public static final FlagValueSupplier SOURCE_1 = new FlagValueSupplier(1);
    public static final FlagValueSupplier SOURCE_2 = new FlagValueSupplier(2);
    public static final FlagValueSupplier SOURCE_3 = new FlagValueSupplier(3);
    public static final FlagValueSupplier SOURCE_4 = new FlagValueSupplier(4);
    public static final FlagValueSupplier SOURCE_5 = new FlagValueSupplier(5);
    public static final FlagValueSupplier SOURCE_7 = new FlagValueSupplier(7);
    public static final FlagValueSupplier SOURCE_8 = new FlagValueSupplier(8);
    public static final FlagValueSupplier SOURCE_9 = new FlagValueSupplier(9);
    public static final FlagValueSupplier SOURCE_10 = new FlagValueSupplier(10);
    public static final FlagValueSupplier SOURCE_11 = new FlagValueSupplier(11);
    public static final FlagValueSupplier SOURCE_12 = new FlagValueSupplier(12);
    public static final FlagValueSupplier SOURCE_13 = new FlagValueSupplier(13);
    public static final FlagValueSupplier SOURCE_14 = new FlagValueSupplier(14);
    public static final FlagValueSupplier SOURCE_15 = new FlagValueSupplier(15);
    public static final FlagValueSupplier SOURCE_16 = new FlagValueSupplier(16);
    public static final FlagValueSupplier SOURCE_19 = new FlagValueSupplier(19);
    public static final FlagValueSupplier SOURCE_20 = new FlagValueSupplier(20);
    public static final FlagValueSupplier SOURCE_21 = new FlagValueSupplier(21);
    public static final FlagValueSupplier SOURCE_23 = new FlagValueSupplier(23);
    public static final FlagValueSupplier SOURCE_24 = new FlagValueSupplier(24);
    public static final FlagValueSupplier SOURCE_25 = new FlagValueSupplier(25);
    public static final FlagValueSupplier SOURCE_26 = new FlagValueSupplier(26);
    public static final FlagValueSupplier SOURCE_27 = new FlagValueSupplier(27);
    public static final FlagValueSupplier SOURCE_28 = new FlagValueSupplier(28);
    public static final FlagValueSupplier SOURCE_29 = new FlagValueSupplier(29);

    /**
     * Any int is accepted without a range check. A value outside 0 to 28 is not rejected and
     * simply falls through to the default branch.
     */
    public FlagValueSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Each call invokes b() again, and this class keeps no copy of the result.
     */
    @Override
    public final Object get() {
        // Kinds 0, 1, 4, 6, 8, 12, 16 and 19 return Long. Kinds 3, 5, 9, 10, 11, 13, 14, 20, 21
        // and 24 return Integer. Kinds 2, 7, 15, 17 and 18 return String, and the rest return
        // Boolean.
        switch (this.kind) {
            case 0:
                // Reading the static FlagRegistry.flags makes the JVM initialize FlagRegistry, if
                // it has not been already, before the holder is touched. The local itself plays no
                // further part.
                List flags = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                // The fetched holder is cast and checked with getClass(), which throws if get()
                // returned null or another type. The value itself is then read from a static field
                // of f7_2, not through that instance.
                Long value = (Long) f7_2.y.b();
                // Calling getClass() works as a null check. A null from b() surfaces here as
                // NullPointerException instead of being returned.
                value.getClass();
                return value;
            case 1:
                List flags2 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value2 = (Long) f7_2.F.b();
                value2.getClass();
                return value2;
            case 2:
                List flags3 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                // String kinds skip the null check, so a null from b() reaches the caller
                // unchanged.
                return (String) f7_2.h.b();
            case 3:
                List flags4 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                // Narrowing to int keeps only the low 32 bits: 300000L stays 300000, but
                // 4294967297L becomes 1 and 2147483648L becomes -2147483648. A null Long fails
                // with NullPointerException while unboxing.
                return Integer.valueOf((int) ((Long) f7_2.s0.b()).longValue());
            case 4:
                List flags5 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value3 = (Long) f7_2.m.b();
                value3.getClass();
                return value3;
            case 5:
                List flags6 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.t.b()).longValue());
            case 6:
                List flags7 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value4 = (Long) f7_2.H.b();
                value4.getClass();
                return value4;
            case 7:
                // Kinds 7 to 9 read through n8_2 and p8_2 rather than d7_2 and f7_2, but follow
                // the same steps and the same null and narrowing rules.
                List flags8 = FlagRegistry.flags;
                ((p8_2) n8_2.D.get()).getClass();
                return (String) p8_2.f.b();
            case 8:
                List flags9 = FlagRegistry.flags;
                ((p8_2) n8_2.D.get()).getClass();
                Long value5 = (Long) p8_2.e.b();
                value5.getClass();
                return value5;
            case 9:
                List flags10 = FlagRegistry.flags;
                ((p8_2) n8_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) p8_2.d.b()).longValue());
            case 10:
                List flags11 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.s.b()).longValue());
            case 11:
                List flags12 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.q.b()).longValue());
            case 12:
                List flags13 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value6 = (Long) f7_2.d0.b();
                value6.getClass();
                return value6;
            case 13:
                List flags14 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.j0.b()).longValue());
            case 14:
                List flags15 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.p.b()).longValue());
            case 15:
                List flags16 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return (String) f7_2.Y.b();
            case 16:
                List flags17 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value7 = (Long) f7_2.j.b();
                value7.getClass();
                return value7;
            case 17:
                List flags18 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return (String) f7_2.w0.b();
            case 18:
                List flags19 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return (String) f7_2.b0.b();
            case 19:
                List flags20 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Long value8 = (Long) f7_2.Z.b();
                value8.getClass();
                return value8;
            case 20:
                List flags21 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.X.b()).longValue());
            case 21:
                List flags22 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.v.b()).longValue());
            case 22:
                // Kind 22 is the only Boolean read through f7_2. Like the Long kinds, it throws
                // rather than return null.
                List flags23 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                Boolean value9 = (Boolean) f7_2.C.b();
                value9.getClass();
                return value9;
            case 23:
                // Kinds 23 and 25 to 28 reach their holder through the field chain D.C.C and two
                // casts instead of a get() call. A null link throws NullPointerException and an
                // object of the wrong type throws ClassCastException.
                List flags24 = FlagRegistry.flags;
                ((x7_2) ((w7_2) v7_2.D.C.C)).getClass();
                Boolean value10 = (Boolean) x7_2.b.b();
                value10.getClass();
                return value10;
            case 24:
                List flags25 = FlagRegistry.flags;
                ((f7_2) d7_2.D.get()).getClass();
                return Integer.valueOf((int) ((Long) f7_2.i0.b()).longValue());
            case 25:
                List flags26 = FlagRegistry.flags;
                ((m8_2) ((l8_2) k8_2.D.C.C)).getClass();
                Boolean value11 = (Boolean) m8_2.a.b();
                value11.getClass();
                return value11;
            case 26:
                List flags27 = FlagRegistry.flags;
                ((t9_2) ((s9_2) r9_2.D.C.C)).getClass();
                Boolean value12 = (Boolean) t9_2.a.b();
                value12.getClass();
                return value12;
            case 27:
                List flags28 = FlagRegistry.flags;
                ((u7_2) ((t7) s7_2.D.C.C)).getClass();
                Boolean value13 = (Boolean) u7_2.a.b();
                value13.getClass();
                return value13;
            case 28:
                List flags29 = FlagRegistry.flags;
                ((e9_2) ((d9_2) c9_2.D.C.C)).getClass();
                Boolean value14 = (Boolean) e9_2.a.b();
                value14.getClass();
                return value14;
            // This branch takes every kind without its own case: SOURCE_29, negative values and
            // anything above 28. For example, new FlagValueSupplier(42).get() reads the Boolean
            // through s8_2.
            default:
                List flags30 = FlagRegistry.flags;
                ((s8_2) q8_2.D.get()).getClass();
                Boolean value15 = (Boolean) s8_2.f.b();
                value15.getClass();
                return value15;
        }
    }
}
