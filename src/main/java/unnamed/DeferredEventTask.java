/*
 * Runs one deferred callback chosen by type, with a timestamp, a payload and a context. Type 0
 * tracks app sessions in SessionTracker.currentSession, type 1 reports a rendered frame to
 * playback analytics, and the other types hand time, payload and context on to static or payload
 * handlers.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

public final class DeferredEventTask implements Runnable {
   public final Object context;
   public final int type;
   public final long time;
   public final Object payload;

   /**
    * The two constructors differ only in parameter order; both store the same four fields.
    */
   public DeferredEventTask(long time, Serializable payload, Object context, int type) {
      this.type = type;
      this.time = time;
      this.payload = payload;
      this.context = context;
   }

   @Override
   public final void run() {
      int type = this.type;
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               ((yads.ug3) this.payload).a(this.context, this.time);
            } else {
               yads.rp0.a(this.time, (ObjectSupplier) this.payload, (ObjectSupplier) this.context);
            }
         } else {
            RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.payload;
            Object output = this.context;
            long renderTimeMs = this.time;
            // Event code 26 always goes to analytics; the further call on l only happens when
            // output is the very object held in K.
            androidx.media3.exoplayer.a player = dispatcher.listener.player;
            PlaybackAnalytics analytics = player.q;
            PlaybackEventTime eventTime = analytics.currentEventTime();
            analytics.sendEvent(eventTime, 26, new RenderedFrameEvent(eventTime, output, renderTimeMs));
            if (player.K == output) {
               player.l.e(26, new IndexedListenerAction(15));
            }
         }
      } else {
         long now = this.time;
         String activityName = (String) this.payload;
         Context appContext = (Context) this.context;
         ActivitySession session = SessionTracker.currentSession;
         Long lastEventTime;
         if (session != null) {
            lastEventTime = session.lastEventTime;
         } else {
            lastEventTime = null;
         }

         // No session yet: start one at now and log activation.
         if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = new ActivitySession(Long.valueOf(now), null);
            SessionLogger.logActivateApp(appContext, activityName, SessionTracker.appId);
         } else if (lastEventTime != null) {
            // Example: a last event at 10000 ms and now at 75000 ms give 65000, over the default
            // 60 s, so a new session starts; a gap of 5000 only counts an interruption, and 1000
            // ms or less changes nothing.
            long suspendTime = now - lastEventTime;
            com.facebook.internal.x settings = com.facebook.internal.a0.b(com.facebook.n.b());
            int timeoutSeconds;
            if (settings == null) {
               // Without settings the timeout defaults to 60 s; otherwise it comes from d.
               timeoutSeconds = 60;
            } else {
               timeoutSeconds = settings.d;
            }

            // A long enough pause ends the old session and starts a new one.
            if (suspendTime > timeoutSeconds * 1000) {
               SessionLogger.logDeactivateApp(activityName, SessionTracker.currentSession, SessionTracker.appId);
               SessionLogger.logActivateApp(appContext, activityName, SessionTracker.appId);
               SessionTracker.currentSession = new ActivitySession(Long.valueOf(now), null);
            } else if (suspendTime > 1000L) {
               ActivitySession current = SessionTracker.currentSession;
               if (current != null) {
                  ++current.interruptionCount;
               }
            }
         }

         // Every path ends by stamping now as the last event time and saving the session.
         ActivitySession current = SessionTracker.currentSession;
         if (current != null) {
            current.lastEventTime = now;
         }

         ActivitySession latest = SessionTracker.currentSession;
         if (latest != null) {
            latest.writeToDisk();
         }
      }
   }

   public DeferredEventTask(Object payload, Object context, long time, int type) {
      this.type = type;
      this.payload = payload;
      this.context = context;
      this.time = time;
   }
}
