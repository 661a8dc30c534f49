/*
 * Immutable record of one session event: session and first-session ids, index, timestamp,
 * data-collection status, installation id and auth token. equals, hashCode and toString all cover
 * the same seven fields, keeping equal instances hash-equal.
 */
package unnamed;

public final class SessionInfo {
   public final DataCollectionStatus dataCollectionStatus;
   public final long eventTimestampUs;
   public final String firebaseAuthenticationToken;
   public final String firebaseInstallationId;
   public final String firstSessionId;
   public final int sessionIndex;
   public final String sessionId;

   public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
      // Only the session id, first-session id and token are passed to the null check;
      // dataCollectionStatus and firebaseInstallationId are dereferenced by equals and hashCode,
      // so they need to be non-null as well.
      CommonUtils.requireNonNulls(sessionId, firstSessionId, firebaseAuthenticationToken);
      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.eventTimestampUs = eventTimestampUs;
      this.dataCollectionStatus = dataCollectionStatus;
      this.firebaseInstallationId = firebaseInstallationId;
      this.firebaseAuthenticationToken = firebaseAuthenticationToken;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise another SessionInfo must match every field.
      if (this != other) {
         if (other instanceof SessionInfo) {
            SessionInfo info = (SessionInfo) other;
            // Strings go through BaseSpec.areEqual, while status and installation id use their own
            // equals.
            if (BaseSpec.areEqual(this.sessionId, info.sessionId) && BaseSpec.areEqual(this.firstSessionId, info.firstSessionId) && this.sessionIndex == info.sessionIndex && this.eventTimestampUs == info.eventTimestampUs && this.dataCollectionStatus.equals(info.dataCollectionStatus) && this.firebaseInstallationId.equals(info.firebaseInstallationId) && BaseSpec.areEqual(this.firebaseAuthenticationToken, info.firebaseAuthenticationToken)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Fields enter in constructor order, with 31 going to each combining step and the token's
      // hash added last outside them.
      int hash = CommonUtils.hashWithOffset(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
      long timestamp = this.eventTimestampUs;
      return this.firebaseAuthenticationToken.hashCode() + CommonUtils.hashWithOffset((this.dataCollectionStatus.hashCode() + StringUtils.hashWithLong(CommonUtils.hashAndMultiply(this.sessionIndex, hash, 31), 31, timestamp)) * 31, 31, this.firebaseInstallationId);
   }

   @Override
   public final String toString() {
      // Output reads like SessionInfo(sessionId=a, firstSessionId=a, sessionIndex=0, ...), with
      // the closing parenthesis appended after the token.
      StringBuilder builder = new StringBuilder("SessionInfo(sessionId=");
      builder.append(this.sessionId);
      builder.append(", firstSessionId=");
      builder.append(this.firstSessionId);
      builder.append(", sessionIndex=");
      builder.append(this.sessionIndex);
      builder.append(", eventTimestampUs=");
      builder.append(this.eventTimestampUs);
      builder.append(", dataCollectionStatus=");
      builder.append(this.dataCollectionStatus);
      builder.append(", firebaseInstallationId=");
      builder.append(this.firebaseInstallationId);
      builder.append(", firebaseAuthenticationToken=");
      return CommonUtils.appendStringAndChar(builder, this.firebaseAuthenticationToken, ')');
   }
}
