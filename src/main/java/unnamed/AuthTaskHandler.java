/*
 * Reacts to a finished Task in one of three ways chosen by kind, with primary and secondary
 * carrying whatever that kind needs. Kind 5, and any kind without its own case, takes a
 * TaskCompletionSource out of a registry's pending collection while holding the registry's lock;
 * kind 5 uses SourceRegistry and the others use TaskSourceRegistry. Kinds 6 and 7 read a Uri from
 * the task's result and open it from a GenericIdpActivity or a RecaptchaActivity. They prefer
 * Custom Tabs, then fall back to a plain VIEW intent, and pass the application id to zzaer.zzb
 * when no activity resolves VIEW.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzaer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.util.List;

/**
 * Completion listener whose behaviour depends on kind. The types of primary and secondary differ
 * per kind, and each case casts them accordingly. The app's kinds 0 to 4 stand in
 * AccountTaskListener; kinds 5 to 7 are handled here, and anything else takes the default branch.
 */
public final class AuthTaskHandler implements OnCompleteListener {
   /**
    * Selects the branch in onComplete and so fixes the runtime types that primary and secondary
    * must have; a mismatch shows up as a ClassCastException only when the task completes.
    */
   public final int kind;
   /**
    * Holds the TaskCompletionSource for kind 5 and the default branch, or the application id
    * String for kinds 6 and 7.
    */
   public Object primary;
   /**
    * Holds the registry for kind 5 and the default branch, or the activity that starts the browser
    * for kinds 6 and 7.
    */
   public Object secondary;

   public AuthTaskHandler(int kind, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final void onComplete(Task task) {
      switch (this.kind) {
         case 5: {
            SourceRegistry registry = (SourceRegistry)this.secondary;
            TaskCompletionSource source = (TaskCompletionSource)this.primary;
            // The source is dropped whether the task succeeded, failed or was cancelled, because
            // the task's outcome is never read on this path.
            synchronized (registry.lock) {
               registry.pendingSources.remove(source);
               return;
            }
         }
         case 6: {
            GenericIdpActivity activity = (GenericIdpActivity)this.secondary;
            String applicationId = (String)this.primary;
            ActivityLogger logger = GenericIdpActivity.e;
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            // A bare VIEW intent must resolve to some activity before a browser is tried; when
            // nothing resolves it, the application id goes to zzaer.zzb and the task's result is
            // never read.
            if (activity.getPackageManager().resolveActivity(viewIntent, 0) != null) {
               // Custom Tabs are used only when at least one service answers the Custom Tabs
               // service action; a null or empty list falls back to an ordinary VIEW intent.
               List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
               if (services != null && !services.isEmpty()) {
                  new CustomTabsBuilder().build().launchUrl(activity, (Uri)task.getResult());
               } else {
                  // The fallback tags the intent with the application id under the browser's
                  // application-id extra and adds two launch flags before the activity starts it.
                  Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri)task.getResult());
                  browserIntent.putExtra("com.android.browser.application_id", applicationId);
                  browserIntent.addFlags(1073741824);
                  browserIntent.addFlags(268435456);
                  activity.startActivity(browserIntent);
               }
            } else {
               zzaer.zzb(activity, applicationId);
            }
            return;
         }
         case 7: {
            RecaptchaActivity activity = (RecaptchaActivity)this.secondary;
            String applicationId = (String)this.primary;
            ActivityLogger logger = RecaptchaActivity.e;
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            if (activity.getPackageManager().resolveActivity(viewIntent, 0) != null) {
               List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
               if (services != null && !services.isEmpty()) {
                  // Unlike kind 6, this branch adds the same two flags used by the plain-intent
                  // fallback to the Custom Tabs intent before launching.
                  CustomTabsIntentWrapper tabs = new CustomTabsBuilder().build();
                  Intent tabsIntent = tabs.intent;
                  tabsIntent.addFlags(1073741824);
                  tabsIntent.addFlags(268435456);
                  tabs.launchUrl(activity, (Uri)task.getResult());
               } else {
                  Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri)task.getResult());
                  browserIntent.putExtra("com.android.browser.application_id", applicationId);
                  browserIntent.addFlags(1073741824);
                  browserIntent.addFlags(268435456);
                  activity.startActivity(browserIntent);
               }
            } else {
               zzaer.zzb(activity, applicationId);
            }
            return;
         }
         default: {
            TaskSourceRegistry registry = (TaskSourceRegistry)this.secondary;
            TaskCompletionSource source = (TaskCompletionSource)this.primary;
            synchronized (registry.lock) {
               registry.pendingSources.remove(source);
               return;
            }
         }
      }
   }

   /**
    * Leaves primary and secondary null; every branch of onComplete reads them, so they must be
    * assigned through the public fields before the task completes.
    */
   public AuthTaskHandler(int kind) {
      this.kind = kind;
   }

   /**
    * Takes secondary first and types primary as a TaskCompletionSource, which fits kind 5 and the
    * default branch.
    */
   public AuthTaskHandler(Object secondary1, TaskCompletionSource primary1, int kind) {
      this.kind = kind;
      this.secondary = secondary1;
      this.primary = primary1;
   }
}
