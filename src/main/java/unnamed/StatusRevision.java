/*
 * Gson-mapped record of a status's content, spoiler text, sensitive flag, creation time, account,
 * media attachments and poll, exposed through getters. equals and hashCode cover the same seven
 * fields, and toString lists them all.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * Has no setters; Gson writes the private fields directly, leaving object fields null and
 * sensitive false when their keys are absent.
 */
public final class StatusRevision {
   private Account3 account;
   private String content;
   /**
    * SerializedName maps the snake_case JSON keys to these camelCase fields; fields without it use
    * their own names as keys.
    */
   @SerializedName("created_at")
   private Date createdAt;
   @SerializedName("media_attachments")
   private List<Attachment> mediaAttachments;
   private StatusPoll poll;
   private boolean sensitive;
   @SerializedName("spoiler_text")
   private String spoilerText;

   public final Account3 getAccount() {
      return this.account;
   }

   public final String getContent() {
      return this.content;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final List<Attachment> getMediaAttachments() {
      return this.mediaAttachments;
   }

   public final StatusPoll getPoll() {
      return this.poll;
   }

   public final String getSpoilerText() {
      return this.spoilerText;
   }

   public final boolean isSensitive() {
      return this.sensitive;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StatusRevision)) {
         return false;
      } else {
         StatusRevision revision = (StatusRevision)other;
         if (!DrawerUtils.areEqual(this.content, revision.content)) {
            return false;
         } else if (!DrawerUtils.areEqual(this.spoilerText, revision.spoilerText)) {
            return false;
         } else if (this.sensitive != revision.sensitive) {
            return false;
         } else if (!DrawerUtils.areEqual(this.createdAt, revision.createdAt)) {
            return false;
         } else if (!DrawerUtils.areEqual(this.account, revision.account)) {
            return false;
         } else if (!DrawerUtils.areEqual(this.mediaAttachments, revision.mediaAttachments)) {
            return false;
         } else if (!DrawerUtils.areEqual(this.poll, revision.poll)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // content, createdAt and account are hashed without a null check, so hashCode throws
      // NullPointerException if any of them is null, while a null spoilerText, mediaAttachments or
      // poll adds 0.
      int withSensitive = StringFormatter.hashBoolean((this.content.hashCode() * 31 + (this.spoilerText == null ? 0 : this.spoilerText.hashCode())) * 31, 31,
            this.sensitive);
      int withDate = (this.createdAt.hashCode() + withSensitive) * 31;
      // Fields are folded in the same order equals checks them, each step multiplying by 31.
      int withAttachments = ((this.account.hashCode() + withDate) * 31 + (this.mediaAttachments == null ? 0 : this.mediaAttachments.hashCode())) * 31;
      StatusPoll poll = this.poll;
      return withAttachments + (poll != null ? poll.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "StatusRevision(content=" + this.content + ", spoilerText=" + this.spoilerText + ", sensitive=" + this.sensitive + ", createdAt=" + this.createdAt + ", account=" + this.account + ", mediaAttachments=" + this.mediaAttachments + ", poll=" + this.poll + ')';
   }
}
