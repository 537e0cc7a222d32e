/*
 * Stores avatar bodies and their metadata in a disk LRU store, keyed by the SHA-256 hex of each
 * caller key. The store is opened lazily by getOrOpenCache and reopened after it closes.
 * openStream, readMetadata, readEntry and size fetch it while holding this object's monitor, and
 * setMaxSize updates both the saved limit and any open store. readEntry writes a body, optionally
 * hashing it, then commits the metadata line, and writeEntry later refreshes the timestamp of an
 * entry that openStream returned. IllegalStateException from the store becomes an IOException, and
 * sneakyThrow lets checked exceptions leave methods that do not declare them.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.disklrucache.DiskLruCache;
import kotlin.io.CloseableKt;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.HashingSink;
import okio.Okio;
import okio.Sink;

/**
 * Avatar files are cached in a DiskLruCache, with the body in file 0. The metadata is four
 * newline-joined lines: timestamp, etag, last-modified and sha256. A missing value is written as
 * an empty line.
 */
public final class AvatarDiskCache {

   /**
    * Directory passed to DiskLruCache.open each time the store is opened or reopened.
    */
   public final File directory;
   /**
    * Supplies the timestamp written as the first metadata line; its get() result must be a Number.
    */
   public final Provider2 timeSource;
   /**
    * When true, readEntry hashes the body with SHA-256 as it writes and records the hex digest;
    * otherwise the sha256 line stays empty.
    */
   public final boolean compressed;
   /**
    * Current store or null; set by getOrOpenCache and cleared by close.
    */
   public DiskLruCache diskLruCache;
   /**
    * Limit read under this object's lock when a store is opened, and pushed to an open store by
    * setMaxSize.
    */
   public long maxSize;
   public volatile long version;

   // Returns the open store, reopening it when the previous one was closed.
   public final DiskLruCache getOrOpenCache() throws IOException {
      DiskLruCache cache = this.diskLruCache;
      if (cache != null) {
         boolean closed;
         // The closed flag is read under the store's own monitor, the same lock that setMaxSize
         // and size use.
         synchronized(cache) {
            closed = cache.isClosed();
         }

         // A closed store is treated as missing, so the method falls through and opens a new one
         // instead of returning it.
         if (closed) {
            cache = null;
         }

         if (cache != null) {
            return cache;
         }
      }

      File directory = this.directory;
      long maxSize;
      // Read under this object's lock because setMaxSize writes it under that lock.
      synchronized(this) {
         maxSize = this.maxSize;
      }

      // Every caller in this class already holds this object's lock, so two threads do not open
      // the store at once.
      return this.diskLruCache = DiskLruCache.open(directory, 2, maxSize);
   }

   // Closes the store and deletes everything in its directory.
   public final void close() {
      try {
         try {
            synchronized(this) {
               // Getting the store first reopens one that was already closed, so its directory can
               // still be found and emptied.
               DiskLruCache cache = this.getOrOpenCache();
               cache.close();
               StreamUtils.deleteContents(cache.getDirectory());
               // With the field cleared, the next access opens a fresh, empty store in the same
               // directory.
               this.diskLruCache = null;
            }
         } catch (IllegalStateException e) {
            // Store failures surface as IOException, so callers deal with a single failure type.
            throw new IOException("The avatar cache was cleared", e);
         }
      } catch (Throwable thrown) {
         // Rethrows the IOException unchanged, although close declares no checked exception.
         throw sneakyThrow(thrown);
      }
   }

   // Rewrites the metadata of an existing entry with a fresh timestamp.
   public final void writeEntry(AvatarCacheSnapshot entry) throws IOException {
      try {
         DiskLruCache.Editor editor;
         try {
            DiskLruCache.Value snapshot = entry.snapshot;
            // Entries made by readEntry carry no snapshot, so only entries from openStream can be
            // refreshed; the others are skipped silently.
            if (snapshot == null) {
               return;
            }

            editor = snapshot.edit();
            if (editor == null) {
               return;
            }

            try {
               ResourceMetadata metadata = entry.metadata;
               // Only the timestamp changes; etag, last-modified and sha256 are copied from the
               // entry's current metadata.
               long timestamp = ((Number)this.timeSource.get()).longValue();
               String etag = metadata.etag;
               String lastModified = metadata.lastModified;
               String sha256 = metadata.sha256;
               // A null value becomes an empty line so that each field keeps its position, e.g.
               // timestamp 1000, etag "x" and no other values give "1000\nx\n\n".
               editor.set(CollectionUtils2.joinToString(
                  CollectionUtils.listOf(new String[]{String.valueOf(timestamp), etag == null ? "" : etag,
                     lastModified == null ? "" : lastModified, sha256 == null ? "" : sha256}), "\n", null, null, null, 62
               ));
               // The commit runs under this object's lock, the lock that guards store access
               // elsewhere.
               synchronized(this) {
                  editor.commit();
               }
            } catch (Throwable e) {
               try {
                  // The edit is dropped before the error is rethrown, and an IllegalStateException
                  // from the abort is ignored so it cannot hide the original error.
                  editor.abortUnlessCommitted();
               } catch (IllegalStateException ignored) {
               }

               throw e;
            }
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }

         try {
            // Also runs after a successful commit, when abortUnlessCommitted leaves the committed
            // entry alone.
            editor.abortUnlessCommitted();
         } catch (IllegalStateException ignored) {
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Entries are stored under the SHA-256 hex digest of the key.
   public final AvatarCacheSnapshot openStream(String key) throws FileNotFoundException {
      try {
         try {
            DiskLruCache.Value snapshot;
            synchronized(this) {
               DiskLruCache cache = this.getOrOpenCache();
               // Only the lookup holds this object's lock; parsing the metadata and opening the
               // file happen after the lock is released.
               snapshot = cache.get(ByteString.encodeUtf8(key).sha256().hex());
            }

            if (snapshot != null) {
               String metadata = snapshot.getString();
               ResourceMetadata parsed = DrawerUtils.parseMetadata(metadata);
               // The snapshot is kept so writeEntry can later edit the same entry; the caller
               // receives an open FileInputStream.
               return new AvatarCacheSnapshot(new FileInputStream(snapshot.getFile()), parsed, snapshot);
            }

            // A key with no entry gives null rather than an exception.
            return null;
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Does the same lookup as openStream but only parses the metadata string and opens no file;
    * returns null when the key has no entry.
    */
   public final ResourceMetadata readMetadata(String key) {
      try {
         try {
            DiskLruCache.Value snapshot;
            synchronized(this) {
               DiskLruCache cache = this.getOrOpenCache();
               snapshot = cache.get(ByteString.encodeUtf8(key).sha256().hex());
            }

            if (snapshot == null) {
               return null;
            }

            String metadata = snapshot.getString();
            return DrawerUtils.parseMetadata(metadata);
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Copies the source into a new entry and returns a stream over the stored file.
   public final AvatarCacheSnapshot readEntry(String key, String etag, String lastModified, BufferedSource source) throws IOException {
      try {
         DiskLruCache.Editor editor;
         try {
            synchronized(this) {
               DiskLruCache cache = this.getOrOpenCache();
               editor = cache.edit(ByteString.encodeUtf8(key).sha256().hex());
            }
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }

         // With no editor nothing is written, the source is left unread and the result is null.
         if (editor == null) {
            return null;
         }

         try {
            AvatarCacheSnapshot result;
            try {
               File file = editor.getFile();
               HashingSink digestSink;
               // The hashing sink wraps the file sink, so the digest covers exactly the bytes
               // written to the file.
               if (this.compressed) {
                  digestSink = HashingSink.sha256(CollectionUtils.sinkOf(file));
               } else {
                  digestSink = null;
               }

               Sink sink;
               if (digestSink != null) {
                  sink = digestSink;
               } else {
                  sink = CollectionUtils.sinkOf(file);
               }

               BufferedSink buffered = Okio.buffer(sink);
               try {
                  // Drains the whole source into the file; on failure the sink is closed with the
                  // error attached and the error is rethrown, and the outer handler then aborts
                  // the edit.
                  buffered.writeAll(source);
               } catch (Throwable e) {
                  CloseableKt.closeFinally(buffered, e);
                  throw e;
               }

               // The sink must be closed before hash() is read and before the file is opened again
               // for reading below.
               buffered.close();
               long timestamp;
               String sha256;
               // The metadata returned to the caller matches what is written to the store.
               ResourceMetadata metadata = new ResourceMetadata(timestamp = ((Number)this.timeSource.get()).longValue(), etag, lastModified,
                  sha256 = digestSink != null ? digestSink.hash().hex() : null);
               editor.set(CollectionUtils2.joinToString(
                  CollectionUtils.listOf(new String[]{String.valueOf(timestamp), etag == null ? "" : etag,
                     lastModified == null ? "" : lastModified, sha256 == null ? "" : sha256}), "\n", null, null, null, 62
               ));
               FileInputStream stream = new FileInputStream(file);
               try {
                  synchronized(this) {
                     editor.commit();
                  }
               } catch (IOException e) {
                  // A failed commit still hands back the written file.
                  EmptyHolder.instance.getClass();
               } catch (IllegalStateException e) {
               }

               // No snapshot is attached, so writeEntry does nothing with this result.
               result = new AvatarCacheSnapshot(stream, metadata, null);
            } catch (Throwable e) {
               try {
                  editor.abortUnlessCommitted();
               } catch (IllegalStateException ignored) {
               }

               throw e;
            }

            try {
               editor.abortUnlessCommitted();
            } catch (IllegalStateException ignored) {
            }

            return result;
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Saves the limit for future opens and, when a store is open and not closed, applies it at once
    * under that store's lock; it never opens a store itself.
    */
   public final void setMaxSize(long maxSize) {
      synchronized(this) {
         this.maxSize = maxSize;
         DiskLruCache cache = this.diskLruCache;
         if (cache != null) {
            boolean closed;
            synchronized(cache) {
               closed = cache.isClosed();
            }

            if (closed) {
               cache = null;
            }

            if (cache != null) {
               synchronized(cache) {
                  cache.setMaxSize(maxSize);
               }
            }
         }
      }
   }

   /**
    * Opens the store if needed and reads its size while holding both this object's lock and the
    * store's lock.
    */
   public final long size() {
      try {
         try {
            long size;
            synchronized(this) {
               DiskLruCache cache = this.getOrOpenCache();
               synchronized(cache) {
                  size = cache.size();
               }
            }

            return size;
         } catch (IllegalStateException e) {
            throw new IOException("The avatar cache was cleared", e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Nothing is opened here; the store is created on first use.
    */
   public AvatarDiskCache(File directory, long maxSize, long version, Provider2 timeSource, boolean compressed) {
      this.directory = directory;
      this.timeSource = timeSource;
      this.compressed = compressed;
      this.maxSize = maxSize;
      this.version = version;
   }

   // Rethrows checked exceptions from methods that do not declare them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so any throwable, checked or not, is thrown as it is;
      // the RuntimeException return type lets callers write throw sneakyThrow(e).
      throw (T)thrown;
   }
}
