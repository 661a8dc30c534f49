/*
 * A value class with required session details plus an optional background time and map, compared
 * and hashed over all three. Instances come from the main constructor, from copy$default, or from
 * the serializer constructor. copy$default keeps the old value for each field whose mask bit is
 * set. The serializer constructor rejects data that lacks bit 0 and leaves a field null when its
 * bit is clear.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

@SerializableType
public final class SessionData {
  /**
   * Only the third property, the map, has a child serializer; the first two slots are null.
   */
  public static final FieldSerializer[] childSerializers = {null, null, new MapFieldSerializer(MapKeySerializer.INSTANCE, MapValueSerializer.INSTANCE, 1)};
  public static final SessionDataCompanion Companion = new SessionDataCompanion();
  public final SessionDetails sessionDetails;
  public final TimeValue backgroundTime;
  public final Map processDataMap;

  public static SessionData copy$default(
      SessionData sessionData,
      SessionDetails details,
      TimeValue time,
      Map map,
      int mask) {
    SessionDetails sessionDetails = sessionData.sessionDetails;
    // Example: mask 5 keeps the old details and map and takes the given time.
    if ((mask & 1) != 0) {
      details = sessionDetails;
    }
    TimeValue backgroundTime = sessionData.backgroundTime;
    if ((mask & 2) != 0) {
      time = backgroundTime;
    }
    Map processDataMap = sessionData.processDataMap;
    if ((mask & 4) != 0) {
      map = processDataMap;
    }
    Objects.requireNonNull(details);
    return new SessionData(details, time, map);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SessionData)) {
      return false;
    }
    SessionData sessionData = (SessionData)obj;
    if (!Equality.areEqual(this.sessionDetails, sessionData.sessionDetails)) {
      return false;
    }
    if (!Equality.areEqual(this.backgroundTime, sessionData.backgroundTime)) {
      return false;
    }
    if (!Equality.areEqual(this.processDataMap, sessionData.processDataMap)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = this.sessionDetails.hashCode() * 31;
    TimeValue time = this.backgroundTime;
    // A null time or map adds 0; the time is hashed through Long.hashCode of its value, not
    // through TimeValue.hashCode.
    int hashWithTime = (hash + (time == null ? 0 : Long.hashCode(time.value))) * 31;
    Map map = this.processDataMap;
    return hashWithTime + (map != null ? map.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ')';
  }

  public SessionData(SessionDetails details, TimeValue time, Map map) {
    Objects.requireNonNull(details);
    this.sessionDetails = details;
    this.backgroundTime = time;
    this.processDataMap = map;
  }

  // Used by the generated serializer; bit 0 of the mask marks the required field
  public SessionData(int mask, SessionDetails details, TimeValue time, Map map) {
    // Bit 0 marks sessionDetails as present; without it construction throws before any field is
    // set.
    if (1 != (mask & 1)) {
      SerializationErrors.missingFields(mask, 1, SessionDataSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.sessionDetails = details;
    // A clear bit 2 or 4 leaves that field null even if a value was passed.
    if ((mask & 2) == 0) {
      this.backgroundTime = null;
    } else {
      this.backgroundTime = time;
    }
    if ((mask & 4) == 0) {
      this.processDataMap = null;
    } else {
      this.processDataMap = map;
    }
  }
}
