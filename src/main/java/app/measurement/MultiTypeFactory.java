/*
 * Serves several interfaces from one class, with the kind field choosing behaviour where it
 * branches. getValue reads a boolean or integer flag whose source depends on kind. decode and
 * getId branch on kind 14. create builds a FrameworkOpenHelper from a config's fields for every
 * kind. The eight static instances cover kinds 0 through 7.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.v8_2;

import config.ContinuousFrameEncoder;
import decoder.ResourceDecoder;
import events.EventReceiver;
import fileloader.FileFetcher;
import framework.FrameworkOpenHelper;
import resource.Resource;
import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.List;

public class MultiTypeFactory implements ValueSupplier, OpenHelperFactory, ResourceDecoder, EventReceiver {
    /**
     * Set once in the constructor, it selects the branch taken in getValue, decode and getId.
     */
    public final int kind;
    public static volatile MultiTypeFactory instance;
    /**
     * Preallocated instances for kinds 0 through 7, in order: variantA is kind 0 and variantH is
     * kind 7.
     */
    public static final MultiTypeFactory variantA, variantB, variantC, variantD, variantE;
    public static final MultiTypeFactory variantF, variantG, variantH;

    static {
        variantA = new MultiTypeFactory(0);
        variantB = new MultiTypeFactory(1);
        variantC = new MultiTypeFactory(2);
        variantD = new MultiTypeFactory(3);
        variantE = new MultiTypeFactory(4);
        variantF = new MultiTypeFactory(5);
        variantG = new MultiTypeFactory(6);
        variantH = new MultiTypeFactory(7);
    }

    @Override
    public Resource decode(int width, int height, Object obj) {
        switch (this.kind) {
            case 14:
                return new FileFetcher((File) obj);
            default:
                throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }
    }

    @Override
    public String getId() {
        switch (this.kind) {
            case 14:
                return "";
            default:
                return "";
        }
    }


    @Override
    public OpenHelper create(ContinuousFrameEncoder config) {
        return new FrameworkOpenHelper((Context) (config.context), (String) (config.name), (com.google.android.gms.internal.ads.l3_2) (config.callback), config.flag);
    }

    @Override
    public void onEvent(Bundle extras) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * isInterrupted leaves the thread's interrupt flag set. A pending interrupt becomes an
     * InterruptedIOException, so callers unwind through their IOException handling.
     */
    public void checkInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }

    public MultiTypeFactory(int i) {
        this.kind = i;
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 0: {
                // touches the registry so its flags are initialized
                List flags = FlagRegistry.flags;
                return ((Boolean) ((s8_2) q8_2.D.get()).a.b()).booleanValue();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                return ((Boolean) ((s8_2) q8_2.D.get()).g.b()).booleanValue();
            }
            case 2: {
                List flags = FlagRegistry.flags;
                return ((Boolean) ((s8_2) q8_2.D.get()).e.b()).booleanValue();
            }
            case 3: {
                List flags = FlagRegistry.flags;
                return ((Boolean) ((o7_2) (n7) m7_2.D.C.C).a.b()).booleanValue();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                return ((Boolean) ((s8_2) q8_2.D.get()).d.b()).booleanValue();
            }
            case 5: {
                List flags = FlagRegistry.flags;
                // A plain cast narrows the long, so values outside int range wrap: 4294967297
                // becomes 1.
                return (int) ((Long) ((f7_2) d7_2.D.get()).n0.b()).longValue();
            }
            // Unlike kinds 0 to 5, this branch and the default one don't touch FlagRegistry.flags
            // before reading.
            case 6:
                return Boolean.valueOf(((Boolean) ((g8_2) (f8_2) e8_2.D.C.C).a.b()).booleanValue());
            default:
                return Boolean.valueOf(((Boolean) ((v8_2) (u8_2) t8_2.D.C.C).a.b()).booleanValue());
        }
    }
}
