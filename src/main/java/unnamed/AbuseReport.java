/*
 * Stores a report record of thirteen reference fields and gives it value semantics: equals,
 * hashCode and toString all walk every field in one fixed order, starting with id and createdAt.
 * Each of the three MkUser fields has a matching id string, but these are separate fields that
 * nothing here keeps in step. The class declares no constructor or setter, so the shown methods
 * only read state, and assigneeId has no getter.
 */
package unnamed;

import java.util.Date;

public final class AbuseReport {

  /**
   * Paired with assigneeId below; equals compares the object and the id separately, so two reports
   * with the same id strings but different embedded users are not equal.
   */
  private MkUser assignee;

  private String assigneeId;

  private String comment;

  private Date createdAt;

  /**
   * A boxed Boolean has three states; in hashCode a null adds 0, apart from the 1231 for true and
   * the 1237 for false.
   */
  private Boolean forwarded;

  private String id;

  private String moderationNote;

  private MkUser reporter;

  private String reporterId;

  /**
   * Same three-state box as forwarded; unboxing a null from getResolved throws
   * NullPointerException.
   */
  private Boolean resolved;

  private String resolvedAs;

  private MkUser targetUser;

  private String targetUserId;

  public final MkUser getAssignee() {

          return assignee;
        }

  public final String getComment() {

          return comment;
        }

  public final Date getCreatedAt() {

          return createdAt;
        }

  public final Boolean getForwarded() {

          return forwarded;
        }

  public final String getId() {

          return id;
        }

  /**
   * Checks fields one at a time through Objects2.equalsNullSafe and returns false at the first
   * mismatch; the order decides only how early it stops, not the result.
   */
  @Override
  public final boolean equals(Object other) {


        if (this == other) {

          return true;
        }

        // The pattern binds the cast to n; because the class is final, a match means exactly
        // AbuseReport, which keeps equals symmetric.
        if (!(other instanceof AbuseReport n)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(id, n.id)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(createdAt, n.createdAt)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(comment, n.comment)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(resolved, n.resolved)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(reporterId, n.reporterId)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(targetUserId, n.targetUserId)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(assigneeId, n.assigneeId)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(reporter, n.reporter)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(targetUser, n.targetUser)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(assignee, n.assignee)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(forwarded, n.forwarded)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(resolvedAs, n.resolvedAs)) {

          return false;
        }

        if (!Objects2.equalsNullSafe(moderationNote, n.moderationNote)) {

          return false;
        }

        return true;
      }

  public final String getModerationNote() {

          return moderationNote;
        }

  public final MkUser getReporter() {

          return reporter;
        }

  public final String getReporterId() {

          return reporterId;
        }

  /**
   * Folds the same fields that equals compares, multiplying by 31 between them, so equal reports
   * hash alike. Example: with only id set, hashing to h, the twelve multiplications give h times
   * 31 to the 12th, wrapped in int arithmetic.
   */
  @Override
  public final int hashCode() {

        var hash1 = ((31 * id.hashCode()) + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        var hash2 = (hash1 + (comment == null ? 0 : comment.hashCode())) * 31;
        var hash3 =
            (
                    hash2 + (resolved == null ? 0 : resolved.hashCode()))
                    * 31;

        var hash4 =
            (
                hash3 + (reporterId == null ? 0 : reporterId.hashCode()))
                    * 31;

        var hash5 =
                (
                        hash4 + (targetUserId == null ? 0 : targetUserId.hashCode()))
                        * 31;

        var hash6 =
                (
                        hash5 + (assigneeId == null ? 0 : assigneeId.hashCode()))
                        * 31;

        var hash7 =
                (
                        hash6 + (reporter == null ? 0 : reporter.hashCode()))
                        * 31;

        var hash8 =
                (
                        hash7 + (targetUser == null ? 0 : targetUser.hashCode()))
                        * 31;

        var hash9 =
                (
                        hash8 + (assignee == null ? 0 : assignee.hashCode()))
                        * 31;

        var hash10 =
                (
                        hash9 + (forwarded == null ? 0 : forwarded.hashCode()))
                        * 31;

        var hash11 =
                (
                        hash10 + (resolvedAs == null ? 0 : resolvedAs.hashCode()))
                        * 31;

        return hash11 + (moderationNote == null ? 0 : moderationNote.hashCode());
      }

  public final Boolean getResolved() {

          return resolved;
        }

  public final String getResolvedAs() {

          return resolvedAs;
        }

  public final MkUser getTargetUser() {

          return targetUser;
        }

  public final String getTargetUserId() {

          return targetUserId;
        }

  /**
   * Prints every field in the equals order under the label MkAbuseReport; embedded users and the
   * Date use their own toString, and null fields print as null.
   */
  @Override
  public final String toString() {

        return
            "MkAbuseReport(id="
                + id
                    
                + ", createdAt="
                + createdAt
                    
                + ", comment="
                + comment
                    
                + ", resolved="
                + resolved
                    
                + ", reporterId="
                + reporterId
        
                + ", targetUserId="
                + targetUserId
                    
                + ", assigneeId="
                + assigneeId
                    
                + ", reporter="
                + reporter
                    
                + ", targetUser="
                + targetUser
                    
                + ", assignee="
                + assignee
                    
                + ", forwarded="
                + forwarded
                    
                + ", resolvedAs="
                + resolvedAs
                    
                + ", moderationNote="
                + moderationNote
                + ")";
      }
}
