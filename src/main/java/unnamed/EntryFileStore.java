/*
 * Serves unrelated roles depending on the constructor. As a StateStore it saves and restores a
 * cache index: a HashMap of CachedContent keyed by key, plus a SparseArray from id to key. The
 * index is written as version 2 with a summed hash for checking, and read back from versions 0 to
 * 2. The admin constructor works out whether an account may moderate. The five-argument
 * constructor holds two sets, a timestamp and a label behind getters. In the index role dirty
 * orders the calls: changes set it, save clears it, load saves only when it is set, and restore
 * requires it clear.
 */
package unnamed;

import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.ContentMetadataMutations;
import androidx.media3.datasource.cache.DefaultContentMetadata;
import kotlin.enums.EnumEntries;

/**
 * Which constructor ran decides what the fields hold. With a File, fileSet holds the IndexFiles,
 * writer holds the reusable output stream, and pendingEntries and loadedEntries are read as the
 * Cipher and key in restore. They are null here, so an encrypted index is discarded. With an
 * Account, dirty holds the moderation result.
 */
public final class EntryFileStore implements StateStore {
   public final Object pendingEntries;
   public final Object loadedEntries;
   public Object fileSet;
   public Object writer;
   public boolean dirty;

   /** The account an admin store was made for (its pending entries). */
   public final Account getAccount() {
      return (Account) this.pendingEntries;
   }

   /**
    * dirty ends true only when the holder has accounts and either VIEW_USERS or some AdminAction's
    * permission is granted; otherwise it is false.
    */
   public EntryFileStore(Account account, AccountHolder holder, AdminPermissions permissions) {
      account.getClass();
      holder.getClass();
      permissions.getClass();
      this.pendingEntries = account;
      this.loadedEntries = holder;
      this.fileSet = permissions;
      Set defaults = PostModerationOptions.DEFAULT_FEATURES;
      this.writer = SessionFactory.create(holder.getPosts(), permissions);
      boolean canModerate;
      // The holder's accounts area (named getRole here): the author is opened there.
      if (holder.getAccounts() != null) {
         ModerationPermission viewUsers = ModerationPermission.VIEW_USERS;
         if (!permissions.granted.contains(viewUsers)) {
            EnumEntries actions = AdminAction.ENTRIES;
            // An empty action list grants nothing.
            if (actions != null && actions.isEmpty()) {
               this.dirty = false;
               return;
            }

            // Grants moderation if any admin action's permission is held.
            Iterator iterator = actions.iterator();
            AdminPermissions current;
            ModerationPermission required;
            do {
               if (!iterator.hasNext()) {
                  this.dirty = false;
                  return;
               }
               AdminAction action = (AdminAction) iterator.next();
               current = (AdminPermissions) this.fileSet;
               required = action.permission;
            } while (!current.granted.contains(required));
         }

         canModerate = true;
         this.dirty = canModerate;
         return;
      }

      canModerate = false;
      this.dirty = canModerate;
   }

   public EntryFileStore(boolean dirty, LinkedHashSet pendingEntries, LinkedHashSet loadedEntries, Long timestamp, String label) {
      this.dirty = dirty;
      this.pendingEntries = pendingEntries;
      this.loadedEntries = loadedEntries;
      this.fileSet = timestamp;
      this.writer = label;
   }

   /**
    * Empty store: not dirty, two new sets, no timestamp and no label.
    */
   public EntryFileStore() {
      this(false, new LinkedHashSet(), new LinkedHashSet(), null, null);
   }

   /**
    * writer stays null until the first save creates it.
    */
   public EntryFileStore(File file) {
      this.pendingEntries = null;
      this.loadedEntries = null;
      this.fileSet = new IndexFiles(file);
   }

   /**
    * Mixes id, key and metadata according to the format version; before version 2 only the content
    * length is mixed in, folded the way Long.hashCode folds its two halves. Example: id 1 gives
    * 31, so result is key.hashCode() + 31, and version 2 returns result * 31 +
    * metadata.hashCode().
    */
   public static int hashCachedContent(CachedContent content, int version) {
      int idHash = content.id * 31;
      int result = content.key.hashCode() + idHash;
      ContentMetadata metadata = content.metadata;
      if (version < 2) {
         long length = ContentMetadata.getContentLength(metadata);
         return result * 31 + (int) (length ^ length >>> 32);
      }
      return metadata.hashCode() + result * 31;
   }

   /**
    * Reads one entry in the layout that save writes: id, UTF key, then metadata. Before version 2
    * only a length was stored, so it is rebuilt as metadata holding the single exo_len value.
    */
   public static CachedContent readCachedContent(int version, DataInputStream input) throws IOException {
      int id = input.readInt();
      String key = input.readUTF();
      ContentMetadata metadata;
      if (version < 2) {
         long length = input.readLong();
         ContentMetadataMutations builder = new ContentMetadataMutations();
         builder.set("exo_len", length);
         metadata = DefaultContentMetadata.EMPTY.copyWithMutationsApplied(builder);
      } else {
         metadata = EntrySerializer.readMetadata(input);
      }

      return new CachedContent(id, key, metadata);
   }

   public LinkedHashSet getLoadedEntries() {
      return (LinkedHashSet) this.loadedEntries;
   }

   public LinkedHashSet getPendingEntries() {
      return (LinkedHashSet) this.pendingEntries;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   @Override
   public void open() {
      // Deletes both the base and the backup file, so a later restore or isReady finds nothing.
      IndexFiles files = (IndexFiles) this.fileSet;
      ((File) files.baseFile).delete();
      ((File) files.backupFile).delete();
   }

   public Long getTimestamp() {
      return (Long) this.fileSet;
   }

   @Override
   public void save(HashMap map) throws IOException {
      IndexFiles files = (IndexFiles) this.fileSet;
      DataOutputStream output = null;
      try {
         // startWrite gives the target for this write. The SwitchableOutput is created once and
         // then redirected on later saves, so the same wrapper is reused.
         AtomicOutput target = files.startWrite();
         SwitchableOutput current = (SwitchableOutput) this.writer;
         if (current == null) {
            this.writer = new SwitchableOutput(target);
         } else {
            current.switchTo(target);
         }

         SwitchableOutput stream = (SwitchableOutput) this.writer;
         output = new DataOutputStream(stream);
         // Format version, then flags (0: not encrypted).
         output.writeInt(2);
         output.writeInt(0);
         // After the two header ints come the entry count, then id, key and metadata for each
         // entry, then the hash sum that restore checks.
         output.writeInt(map.size());
         Iterator iterator = map.values().iterator();
         int hashSum = 0;
         while (iterator.hasNext()) {
            CachedContent content = (CachedContent) iterator.next();
            output.writeInt(content.id);
            output.writeUTF(content.key);
            EntrySerializer.writeMetadata(content.metadata, output);
            // The sum may overflow, which is harmless because restore sums with the same int
            // wraparound.
            hashSum += hashCachedContent(content, 2);
         }

         output.writeInt(hashSum);
         // The backup file is deleted only after the output is closed.
         output.close();
         ((File) files.backupFile).delete();
      } catch (Throwable e) {
         // On failure the stream is closed quietly and the error is rethrown. dirty is left
         // unchanged, so if it was set a later load tries the save again.
         CacheUtil.closeQuietly(output);
         throw e;
      }

      String tag = CacheUtil.TAG;
      this.dirty = false;
   }

   public String getLabel() {
      return (String) this.writer;
   }

   public PostModerationOptions getPayload() {
      return (PostModerationOptions) this.writer;
   }

   @Override
   public void setStatus(CachedContent content, boolean removed) {
      // Any change marks the index to be written on the next load or save.
      this.dirty = true;
   }

   public boolean isModified() {
      return this.dirty;
   }

   @Override
   public void removeListener(CachedContent content) {
      this.dirty = true;
   }

   @Override
   public boolean isReady() {
      IndexFiles files = (IndexFiles) this.fileSet;
      // The store counts as ready when either the base file or the backup file exists.
      return ((File) files.baseFile).exists() || ((File) files.backupFile).exists();
   }

   @Override
   public void load(HashMap map) throws IOException {
      // Writes only if something has changed since the last save.
      if (this.dirty) {
         this.save(map);
      }
   }

   @Override
   public void setTimeout(long timeout) {
   }

   @Override
   public void restore(HashMap map, SparseArray array) {
      boolean dirty = this.dirty;
      int endReached = 1;
      // Restore must run before any change marks the store dirty.
      Preconditions.checkState(!dirty);
      Cipher cipher = (Cipher) this.pendingEntries;
      IndexFiles files = (IndexFiles) this.fileSet;
      File baseFile = (File) files.baseFile;
      File file = (File) files.baseFile;
      File backupFile = (File) files.backupFile;
      if (!baseFile.exists() && !backupFile.exists()) {
         return;
      }

      DataInputStream input = null;
      // Leaving this block discards the stored index.
      invalid: {
         DataInputStream fileInput;
         unsupported: {
            DataInputStream openInput = null;
            DataInputStream dataInput;
            int hashSum;
            int storedHash;
            int atEnd;
            try {
               openInput = input;
               // If a backup exists it wins: it replaces the base file, which is then read.
               if (backupFile.exists()) {
                  file.delete();
                  backupFile.renameTo(file);
               }

               BufferedInputStream buffered = new BufferedInputStream(new FileInputStream(file));
               fileInput = new DataInputStream(buffered);
               input = fileInput;
               openInput = fileInput;
               int version = fileInput.readInt();
               // A version outside 0 to 2 is unsupported, so the index is discarded.
               if (version < 0 || version > 2) {
                  break unsupported;
               }

               // Flag bit 1 marks an encrypted index, preceded by its IV.
               if ((fileInput.readInt() & 1) != 0) {
                  if (cipher == null) {
                     break unsupported;
                  }

                  // The IV is the 16 bytes after the flags. The rest of the file is read through
                  // the cipher, which is initialized in decrypt mode (2).
                  byte[] iv = new byte[16];
                  fileInput.readFully(iv);
                  IvParameterSpec spec = new IvParameterSpec(iv);
                  try {
                     SecretKeySpec key = (SecretKeySpec) this.loadedEntries;
                     String tag = CacheUtil.TAG;
                     cipher.init(2, key, spec);
                  } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                     // A key or IV error becomes an IllegalStateException; the outer handler
                     // closes the input and rethrows it out of restore.
                     throw new IllegalStateException(e);
                  }

                  dataInput = new DataInputStream(new CipherInputStream(buffered, cipher));
               } else {
                  dataInput = fileInput;
               }

               input = dataInput;
               openInput = dataInput;
               int count = dataInput.readInt();
               hashSum = 0;
               // Each entry goes into both the map and the id-to-key array while its hash is added
               // to the sum.
               for (int index = 0; index < count; index++) {
                  CachedContent content = readCachedContent(version, dataInput);
                  String key = content.key;
                  map.put(key, content);
                  array.put(content.id, key);
                  hashSum += hashCachedContent(content, version);
               }

               storedHash = dataInput.readInt();
               // The stream must end right after the stored hash; any trailing byte makes the
               // index invalid.
               atEnd = dataInput.read() != -1 ? 0 : endReached;
            } catch (IOException e) {
               // A read error closes whichever stream was open and discards the index instead of
               // failing.
               DataInputStream toClose = openInput;
               if (toClose != null) {
                  CacheUtil.closeQuietly(toClose);
               }
               break invalid;
            } catch (Throwable e) {
               if (input != null) {
                  CacheUtil.closeQuietly(input);
               }
               throw e;
            }

            // The index is kept only if the recomputed sum matches and no data follows.
            if (storedHash == hashSum && atEnd != 0) {
               CacheUtil.closeQuietly(dataInput);
               return;
            }

            CacheUtil.closeQuietly(dataInput);
            break invalid;
         }

         CacheUtil.closeQuietly(fileInput);
      }

      // Discarding clears anything already loaded and deletes both files, so the cache starts
      // empty.
      map.clear();
      array.clear();
      file.delete();
      backupFile.delete();
   }
}
