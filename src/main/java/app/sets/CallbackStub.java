/*
 * One Binder class plays three roles, chosen by kind at construction. Kinds 0 and 1 receive a
 * single result callback: onTransact reads a Status and a payload (an app set ID or a Location)
 * from the parcel, then completes the owning ResultTask with either the value or an exception.
 * Kind 2 serves Room's multi-instance invalidation protocol for a MultiInstanceInvalidationService
 * owner. That owner holds the shared state: callback list E, id-to-name map D and id counter C.
 * Registration, unregistration and broadcast all lock on E, so they never interleave.
 */
package app.sets;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

import com.google.android.gms.common.api.Status;

import api.ResolvableStatusException;
import api.StatusException;
import app.callbacks2.CommonUtils;
import appset.AppSetIdData;
import appset.AppSetIdInfo;
import invalidation.InvalidationCallbackStub;
import location.LocationConstants;
import tasks.ResultTask;

public final class CallbackStub extends Binder implements IInterface {

    /**
     * Constructor for the result-callback kinds. Kind 1 gets the location status descriptor and
     * every other value, including 0, gets the app set descriptor. The owner must be a ResultTask,
     * because onTransact casts it without checking.
     */
    public CallbackStub(ResultTask task, int kind) {
        this.kind = kind;
        this.owner = task;
        switch (this.kind) {
            case 1:
                attachInterface(this, "com.google.android.gms.location.internal.ILocationStatusCallback");
                return;
            default:
                attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
                return;
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this;
            case 1:
                return this;
            default:
                return this;
        }
    }

    /**
     * Looks up the sender's name and returns early if the id is not registered. Otherwise it
     * notifies every other callback registered under the same name, skipping the sender itself.
     * Example: ids 1 and 2 registered as "db" and id 3 as "logs"; an invalidation from id 1
     * reaches only id 2.
     */
    public void dispatchInvalidation(int callbackId, String[] tables) {
        synchronized (((MultiInstanceInvalidationService) this.owner).E) {
            String name = (String) ((MultiInstanceInvalidationService) this.owner).D.get(callbackId);
            if (name == null) {
                return;
            }
            int count = ((MultiInstanceInvalidationService) this.owner).E.beginBroadcast();
            for (int index = 0; index < count; index++) {
                // beginBroadcast must be paired with finishBroadcast; the catch below ends the
                // broadcast before rethrowing, and the normal path ends it after the loop.
                try {
                    int cookie = ((Integer) ((MultiInstanceInvalidationService) this.owner).E.getBroadcastCookie(index)).intValue();
                    String otherName = (String) ((MultiInstanceInvalidationService) this.owner).D.get(cookie);
                    if (callbackId != cookie && name.equals(otherName)) {
                        // A RemoteException from one callback is swallowed so the remaining
                        // callbacks are still notified.
                        try {
                            ((InvalidationCallbackStub) ((MultiInstanceInvalidationService) this.owner).E.getBroadcastItem(index)).onInvalidation(tables);
                        } catch (RemoteException unused) {
                        }
                    }
                } catch (Throwable e) {
                    ((MultiInstanceInvalidationService) this.owner).E.finishBroadcast();
                    throw e;
                }
            }
            ((MultiInstanceInvalidationService) this.owner).E.finishBroadcast();
        }
    }

    /**
     * Returns a new positive id, or 0 when the name is null or registration is refused. Ids come
     * from incrementing C, so with C at 4 the next id is 5.
     */
    public int registerCallback(InvalidationCallbackStub callback, String name) {
        if (name == null) {
            return 0;
        }
        int id;
        synchronized (((MultiInstanceInvalidationService) this.owner).E) {
            id = ((MultiInstanceInvalidationService) this.owner).C + 1;
            ((MultiInstanceInvalidationService) this.owner).C = id;
            // The id becomes the callback's cookie, which dispatchInvalidation later reads back
            // through getBroadcastCookie. On refusal C is decremented so the id can be reused.
            if (!((MultiInstanceInvalidationService) this.owner).E.register(callback, Integer.valueOf(id))) {
                ((MultiInstanceInvalidationService) this.owner).C--;
                return 0;
            }
            ((MultiInstanceInvalidationService) this.owner).D.put(id, name);
        }
        return id;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        Location location;
        Status status;
        int registeredId;
        AppSetIdData appSetIdData;
        IInterface localInterface;
        int type = this.kind;
        boolean handled = false;
        switch (type) {
            case 0:
                // Codes above 16777215 fall outside the user transaction range and go to Binder's
                // own handling first. Codes in range must carry this object's interface token, or
                // enforceInterface throws.
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                appSetIdData = null;
                // Only code 1 is handled. Each value is preceded by an int flag, and a flag of 0
                // means the value is absent and read as null.
                if (code == 1) {
                    Parcelable.Creator<Status> creator = Status.CREATOR;
                    int marker = ParcelConstants.marker;
                    status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                    Parcelable.Creator<AppSetIdInfo> creator2 = AppSetIdInfo.CREATOR;
                    AppSetIdInfo info = parcel.readInt() == 0 ? null : creator2.createFromParcel(parcel);
                    if (info != null) {
                        appSetIdData = new AppSetIdData(info.id, info.scope);
                    }
                    int statusCode = status.C;
                    ResultTask resultTask = (ResultTask) this.owner;
                    // A status code above 0 fails the task. When the status has a non-null E, the
                    // exception is a ResolvableStatusException instead of a plain StatusException.
                    if (statusCode > 0) {
                        StatusException statusException = status.E != null ? new ResolvableStatusException(status) : new StatusException(status);
                        resultTask.task.setException(statusException);
                    } else {
                        // The result is null when the parcel carried no AppSetIdInfo.
                        resultTask.setResult(appSetIdData);
                    }
                    handled = true;
                }
                return handled;
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                if (code == 1) {
                    Parcelable.Creator<Status> creator3 = Status.CREATOR;
                    int marker = LocationConstants.marker;
                    status = parcel.readInt() == 0 ? null : creator3.createFromParcel(parcel);
                    Parcelable.Creator<Location> creator4 = Location.CREATOR;
                    location = parcel.readInt() == 0 ? null : (Location) creator4.createFromParcel(parcel);
                    // Unlike kind 0, kind 1 rejects trailing bytes: any unread data throws
                    // BadParcelableException, with the unread count in the message, before the
                    // task is touched.
                    int unread = parcel.dataAvail();
                    if (unread > 0) {
                        String message = CommonUtils.concat(unread, "Parcel data not fully consumed, unread size: ", new StringBuilder(String.valueOf(unread).length() + 45));
                        throw new BadParcelableException(message);
                    }
                    int statusCode = status.C;
                    ResultTask resultTask2 = (ResultTask) this.owner;
                    if (statusCode > 0) {
                        StatusException statusException2 = status.E != null ? new ResolvableStatusException(status) : new StatusException(status);
                        resultTask2.task.setException(statusException2);
                    } else {
                        resultTask2.setResult(location);
                    }
                    handled = true;
                }
                return handled;
            default:
                // Kind 2 codes: 1 registers a callback, 2 unregisters one, 3 broadcasts an
                // invalidation, and the descriptor query is answered directly. Anything else goes
                // to Binder.
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            // IBinder.INTERFACE_TRANSACTION
                            if (code == 1598968902) {
                                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                                return true;
                            }
                            return super.onTransact(code, parcel, reply, flags);
                        }
                        parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                        // Reads the sender's callback id followed by the table names; nothing is
                        // written to the reply for this code.
                        dispatchInvalidation(parcel.readInt(), parcel.createStringArray());
                    } else {
                        parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                        IBinder binder = parcel.readStrongBinder();
                        InvalidationCallbackStub invalidationCallbackStub = null;
                        // A binder from the same process that already is an
                        // InvalidationCallbackStub is used as is. Any other binder is wrapped in a
                        // new stub pointing at it, and a null binder gives a null callback.
                        if (binder != null) {
                            localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                            if (localInterface != null && localInterface instanceof InvalidationCallbackStub) {
                                invalidationCallbackStub = (InvalidationCallbackStub) localInterface;
                            } else {
                                invalidationCallbackStub = new InvalidationCallbackStub();
                                invalidationCallbackStub.remote = binder;
                            }
                        }
                        int callbackId = parcel.readInt();
                        // Unregistering and removing the id happen under one lock on E, so
                        // dispatchInvalidation sees either both changes or neither.
                        synchronized (((MultiInstanceInvalidationService) this.owner).E) {
                            ((MultiInstanceInvalidationService) this.owner).E.unregister(invalidationCallbackStub);
                            ((MultiInstanceInvalidationService) this.owner).D.remove(Integer.valueOf(callbackId));
                        }
                        reply.writeNoException();
                    }
                } else {
                    parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    IBinder binder2 = parcel.readStrongBinder();
                    InvalidationCallbackStub invalidationCallbackStub2 = null;
                    if (binder2 != null) {
                        localInterface = binder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                        if (localInterface != null && localInterface instanceof InvalidationCallbackStub) {
                            invalidationCallbackStub2 = (InvalidationCallbackStub) localInterface;
                        } else {
                            invalidationCallbackStub2 = new InvalidationCallbackStub();
                            invalidationCallbackStub2.remote = binder2;
                        }
                    }
                    // The name is read after the binder, matching the caller's write order. The
                    // returned id, or 0 on failure, follows the no-exception marker in the reply.
                    registeredId = registerCallback(invalidationCallbackStub2, parcel.readString());
                    reply.writeNoException();
                    reply.writeInt(registeredId);
                }
                return true;
        }
    }

    // 0: app set id callback, 1: location status callback, 2: invalidation service
    public final int kind;

    /**
     * Constructor for the invalidation service role. The owner is later cast to
     * MultiInstanceInvalidationService on every kind-2 path.
     */
    public CallbackStub(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.kind = 2;
        this.owner = multiInstanceInvalidationService;
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }
    /**
     * A ResultTask for kinds 0 and 1, and the MultiInstanceInvalidationService for kind 2. Each
     * path casts it without a type check.
     */
    public final Object owner;
}
