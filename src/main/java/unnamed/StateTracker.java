/*
 * Maps timeline events to session entries, keyed in sessions by generated ids, and tracks which
 * one is current. handleEvent is the main path: an empty timeline finishes the current session;
 * otherwise it makes the event's entry current and passes the event to updateSessions.
 * findOrCreateEntry matches an event's window and key to an entry, giving pending entries a
 * sequence number on the way. Inside this class, finishSession and findOrCreateEntry, which are
 * not synchronized, are called only from the synchronized methods.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class StateTracker {
   public static final IdGenerator idGenerator = new IdGenerator(2);
   public static final Random random;

   static {
      random = new Random();
   }

   public AnalyticsTracker tracker;
   public String currentSessionId;
   public final WindowState window = new WindowState();
   public final PeriodState period = new PeriodState();
   public final HashMap sessions = new HashMap<>();
   public Timeline timeline;
   /**
    * Stays -1 until a session with an assigned sequence finishes. After that, lastSequenceNumber +
    * 1 is the lowest sequence accepted while the current entry has none: after finishing sequence
    * 4, a key with sequence 3 is ignored.
    */
   public long lastSequenceNumber;

   public StateTracker() {
      this.timeline = Timeline.EMPTY;
      this.lastSequenceNumber = -1L;
   }

   public final synchronized void updateSessions(RequestEvent event) {
      this.tracker.getClass();
      if (event.timeline.isEmpty()) {
         return;
      }
      CacheKey eventKey = event.key;
      if (eventKey != null) {
         long keySequence = eventKey.sequenceNumber;
         CacheEntry current = (CacheEntry) this.sessions.get(this.currentSessionId);
         long minSequence;
         // The minimum is the current entry's sequence, or one past the last finished sequence
         // when there is no current entry or its sequence is still -1.
         if (current == null || (minSequence = current.sequenceNumber) == -1L) {
            minSequence = this.lastSequenceNumber + 1L;
         }

         if (keySequence < minSequence) {
            return;
         }

         CacheEntry currentEntry = (CacheEntry) this.sessions.get(this.currentSessionId);
         // A current entry still pending (sequence -1) on another window also causes the event to
         // be dropped.
         if (currentEntry != null && currentEntry.sequenceNumber == -1L && currentEntry.windowIndex != event.windowIndex) {
            return;
         }
      }

      CacheEntry entry = this.findOrCreateEntry(event.windowIndex, event.key);
      // The first entry seen becomes current only when none is set.
      if (this.currentSessionId == null) {
         this.currentSessionId = entry.id;
      }

      CacheKey groupedKey = event.key;
      if (groupedKey != null && groupedKey.hasGroup()) {
         CacheKey source = event.key;
         // The key keeps uid, sequence and groupIndex but drops indexInGroup.
         CacheKey contentKey = new CacheKey(source.uid, source.sequenceNumber, source.groupIndex);
         CacheEntry contentEntry = this.findOrCreateEntry(event.windowIndex, contentKey);
         // The created flag limits this block to one run per entry.
         if (!contentEntry.created) {
            contentEntry.created = true;
            event.timeline.getPeriod(event.key.uid, this.period);
            this.period.getGroupTime(event.key.groupIndex);
            Math.max(0L, TimeConverter.toMillis(0L) + TimeConverter.toMillis(this.period.positionOffset));
            this.tracker.getClass();
         }
      }

      if (!entry.created) {
         entry.created = true;
         this.tracker.getClass();
      }

      // Activation happens once per entry and only for the current entry.
      if (entry.id.equals(this.currentSessionId) && !entry.active) {
         entry.active = true;
         AnalyticsTracker activeTracker = this.tracker;
         String id = entry.id;
         activeTracker.getClass();
         CacheKey activeKey = event.key;
         // A grouped key marks the entry active but does not switch the tracker's active session.
         if (activeKey == null || !activeKey.hasGroup()) {
            activeTracker.finishCurrent();
            activeTracker.activeSessionId = id;
            activeTracker.sessionData = TrackerUtils.convert(TrackerUtils.wrap(SystemClock2.now()));
            activeTracker.updateForTimeline(event.timeline, event.key);
         }
      }
   }

   public final void finishSession(CacheEntry entry) {
      long sequence = entry.sequenceNumber;
      // Finishing a pending entry (sequence -1) leaves lastSequenceNumber unchanged.
      if (sequence != -1L) {
         this.lastSequenceNumber = sequence;
      }
      this.currentSessionId = null;
   }

   public final synchronized String getSessionId(Timeline timeline, CacheKey key) {
      // The window index comes from the timeline's period for the key's uid; an entry is created
      // if none matches.
      return this.findOrCreateEntry(timeline.getPeriod(key.uid, this.period).windowIndex, key).id;
   }

   public final synchronized void handleEvent(RequestEvent event) {
      Timeline eventTimeline = event.timeline;
      int windowIndex = event.windowIndex;
      CacheKey key = event.key;
      boolean empty = eventTimeline.isEmpty();
      String current = this.currentSessionId;
      HashMap sessions = this.sessions;
      if (empty) {
         // An empty timeline with no current session does nothing.
         if (current != null) {
            CacheEntry entry = (CacheEntry) sessions.get(current);
            entry.getClass();
            this.finishSession(entry);
            return;
         }
      } else {
         // The old current entry is read before currentSessionId is replaced, so it can be
         // compared below.
         CacheEntry previous = (CacheEntry) sessions.get(current);
         this.currentSessionId = this.findOrCreateEntry(windowIndex, key).id;
         this.updateSessions(event);
         if (key != null) {
            long keySequence = key.sequenceNumber;
            if (key.hasGroup()) {
               // The same sequence, group and index as the previous current entry means there is
               // nothing new to record.
               if (previous != null && previous.sequenceNumber == keySequence) {
                  CacheKey previousKey = previous.key;
                  if (previousKey != null && previousKey.groupIndex == key.groupIndex && previousKey.indexInGroup == key.indexInGroup) {
                     return;
                  }
               }

               this.findOrCreateEntry(windowIndex, new CacheKey(key.uid, keySequence));
               this.tracker.getClass();
            }
         }
      }
   }

   public final CacheEntry findOrCreateEntry(int windowIndex, CacheKey key) {
      HashMap sessions = this.sessions;
      CacheEntry best = null;
      long bestSequence = Long.MAX_VALUE;
      for (CacheEntry entry : (Collection<CacheEntry>) sessions.values()) {
         long sequence = entry.sequenceNumber;
         CacheKey entryKey = entry.key;
         // A pending entry on the same window takes the key's sequence if it passes the same
         // minimum check that updateSessions uses.
         if (sequence == -1L && windowIndex == entry.windowIndex && key != null) {
            long keySequence = key.sequenceNumber;
            StateTracker owner = entry.owner;
            CacheEntry current = (CacheEntry) owner.sessions.get(owner.currentSessionId);
            long minSequence;
            if (current == null || (minSequence = current.sequenceNumber) == -1L) {
               minSequence = owner.lastSequenceNumber + 1L;
            }

            if (keySequence >= minSequence) {
               entry.sequenceNumber = keySequence;
            }
         }

         // A null key matches any entry on the same window.
         if (key == null) {
            if (windowIndex != entry.windowIndex) {
               continue;
            }
         } else {
            long keySequence = key.sequenceNumber;
            // A keyless entry matches only an ungrouped key with its sequence; a keyed entry needs
            // equal sequence, groupIndex and indexInGroup.
            if (entryKey == null
                  ? key.hasGroup() || keySequence != entry.sequenceNumber
                  : keySequence != entryKey.sequenceNumber || key.groupIndex != entryKey.groupIndex || key.indexInGroup != entryKey.indexInGroup) {
               continue;
            }
         }

         long entrySequence = entry.sequenceNumber;
         // The lowest sequence wins, and a matching pending entry (-1) replaces any best. With
         // matches at sequences 7 and then 5, best ends at 5. On a tie, the later entry wins only
         // when both have keys.
         if (entrySequence != -1L && entrySequence >= bestSequence) {
            if (entrySequence == bestSequence) {
               if (best.key != null && entryKey != null) {
                  best = entry;
               }
            }
            continue;
         }

         best = entry;
         bestSequence = entrySequence;
      }

      // With no match, a new entry is stored under the next generated id.
      if (best == null) {
         String id = (String) idGenerator.get();
         best = new CacheEntry(this, id, windowIndex, key);
         sessions.put(id, best);
      }

      return best;
   }
}
