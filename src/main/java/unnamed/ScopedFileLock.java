/*
 * Gives callers a lock per name. A shared ReentrantLock keeps out other threads of this process,
 * and on request an OS lock on a name.lck file in the given directory keeps out other processes.
 * Call lock, then unlock on the same thread; closing the channel in unlock releases the file lock.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ScopedFileLock {
    public static final HashMap LOCKS = new HashMap();

    public final File lockFile;
    public final boolean shared;
    public final Lock threadLock;

    public FileChannel channel;

    public ScopedFileLock(String name, File lockDir, boolean shared) {
        Lock lock;
        this.shared = shared;
        // For name "db" and a directory d this is d/db.lck; with no directory, no process lock can
        // be taken.
        this.lockFile = lockDir != null ? new File(lockDir, name.concat(".lck")) : null;
        HashMap hashMap = LOCKS;
        // Instances built with the same name share one ReentrantLock from LOCKS, which is what
        // makes them exclude each other.
        synchronized (hashMap) {
            Lock lock2 = (Lock) hashMap.get(name);
            if (lock2 == null) {
                lock2 = new ReentrantLock();
                hashMap.put(name, lock2);
            }
            lock = lock2;
        }
        this.threadLock = lock;
    }

    public final void lock(boolean processLock) {
        this.threadLock.lock();
        if (processLock) {
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                try {
                    channel.lock();
                } catch (IOException e) {
                    channel.close();
                    throw e;
                }
                this.channel = channel;
            } catch (IOException unused) {
                this.channel = null;
            }
        }
    }

    public final void unlock() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException unused) {
        }
        this.threadLock.unlock();
    }
}
