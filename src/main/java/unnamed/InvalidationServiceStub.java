/*
 * Turns Binder transactions 1 to 3 into register, unregister and broadcast operations on the state
 * held by the owning MultiInstanceInvalidationService, which is its callbackList, its clientNames
 * map and its maxClientId counter. All three operations lock on that callbackList, so within this
 * stub they never overlap. A client registers under a name and gets back a numeric id, or 0 on
 * failure. It then broadcasts table names with that id, and only other clients registered under
 * the same name are called back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

/**
 * Binder stub that serves the multi-instance invalidation service to its clients.
 */
public final class InvalidationServiceStub extends Binder implements InvalidationService {

    /**
     * Owns the shared state that every operation here reads and changes: callbackList, clientNames
     * and maxClientId.
     */
    public final MultiInstanceInvalidationService service;

    public InvalidationServiceStub(MultiInstanceInvalidationService service) {
        this.service = service;
        // Registering the stub under the descriptor makes queryLocalInterface on this binder
        // return the stub itself to callers in the same process.
        attachInterface(this, InvalidationService.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        {
            String descriptor = InvalidationService.DESCRIPTOR;
            // Only codes in the user call range must carry the interface token. System codes such
            // as INTERFACE_TRANSACTION skip this check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            InvalidationCallback callback;
            switch (code) {
                case 1: {
                    // A callback binder from this process is used as it is, a remote one is
                    // wrapped in an InvalidationCallbackProxy, and a null binder gives a null
                    // callback.
                    IBinder binder1 = data.readStrongBinder();
                    if (binder1 != null) {
                        IInterface iin = binder1.queryLocalInterface(InvalidationCallback.DESCRIPTOR);
                        if ((iin == null) || !(iin instanceof InvalidationCallback)) {
                            InvalidationCallbackProxy proxy = new InvalidationCallbackProxy();
                            callback = proxy;
                            proxy.remote = binder1;
                        } else {
                            callback = ((InvalidationCallback) iin);
                        }
                    } else {
                        callback = null;
                    }
                    // The name may be null, in which case registerCallback returns 0 and registers
                    // nothing.
                    String clientName = data.readString();
                    int result = this.registerCallback(callback, clientName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 2: {
                    IBinder binder1 = data.readStrongBinder();
                    if (binder1 != null) {
                        IInterface iin = binder1.queryLocalInterface(InvalidationCallback.DESCRIPTOR);
                        if ((iin == null) || !(iin instanceof InvalidationCallback)) {
                            InvalidationCallbackProxy proxy = new InvalidationCallbackProxy();
                            callback = proxy;
                            proxy.remote = binder1;
                        } else {
                            callback = ((InvalidationCallback) iin);
                        }
                    } else {
                        callback = null;
                    }
                    // Unregistering takes the id that registration returned, not the name.
                    int clientId = data.readInt();
                    this.unregisterCallback(callback, clientId);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    int clientId;
                    clientId = data.readInt();
                    String[] tables;
                    // Unlike cases 1 and 2, this case writes nothing to the reply, not even the
                    // no-exception marker.
                    tables = data.createStringArray();
                    this.broadcastInvalidation(clientId, tables);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    /**
     * Removes the callback and its id-to-name entry under the same lock that registration and
     * broadcast use.
     */
    private void unregisterCallback(InvalidationCallback callback, int clientId) {
        synchronized (this.service.callbackList) {
            this.service.callbackList.unregister(callback);
            this.service.clientNames.remove(clientId);
        }
    }

    private int registerCallback(InvalidationCallback callback, String clientName) {
        if (clientName == null) {
            return 0;
        }
        synchronized (this.service.callbackList) {
            // Ids come from a counter that is raised before registering. For example, with
            // maxClientId at 4 the new client gets 5. If register rejects the callback, the
            // counter drops back to 4 and 0 is returned, so 0 always means failure.
            int clientId = ++this.service.maxClientId;
            if (this.service.callbackList.register(callback, clientId)) {
                this.service.clientNames.put(clientId, clientName);
                return clientId;
            } else {
                --this.service.maxClientId;
                return 0;
            }
        }
    }

    private void broadcastInvalidation(int clientId, String[] tables) {
        synchronized (this.service.callbackList) {
            // A sender id that is unknown, for example one already unregistered, makes the
            // broadcast do nothing.
            String clientName = (String) this.service.clientNames.get(clientId);
            if (clientName == null) {
                return;
            }
            int n = this.service.callbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    int targetClientId = (int) this.service.callbackList.getBroadcastCookie(i);
                    String targetClientName = (String) this.service.clientNames.get(targetClientId);
                    // Each cookie is the id the callback was registered with. The sender itself
                    // and clients with other names are skipped. Example: with 1 and 2 named "a"
                    // and 3 named "b", a broadcast from 1 reaches only 2.
                    if (clientId == targetClientId || !clientName.equals(targetClientName)) {
                        continue;
                    }

                    InvalidationCallback callback = (InvalidationCallback) this.service.callbackList.getBroadcastItem(i);
                    try {
                        // A RemoteException from one client is swallowed, so the remaining clients
                        // are still notified.
                        callback.onInvalidated(tables);
                    }
                    catch (RemoteException ignored) {
                    }
                }
            } finally {
                // The finally block pairs finishBroadcast with beginBroadcast even if a callback
                // throws something other than RemoteException.
                this.service.callbackList.finishBroadcast();
            }
        }
    }
}
