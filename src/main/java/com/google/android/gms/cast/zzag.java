/*
 * Reacts to the end of the Task that stops the remote display. On failure it logs through zzx and
 * reports an error Status to the Callbacks held in zzf. On success it only logs. Either way it
 * then calls access$12100 with null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzag
  implements OnCompleteListener<Void>
{
  final CastRemoteDisplayLocalService zza;
  
  zzag(CastRemoteDisplayLocalService service)
  {
    this.zza = service;
  }
  
  @Override
  public final void onComplete(Task<Void> task)
  {
    if (!task.isSuccessful())
    {
      this.zza.zzx("Unable to stop the remote display, result unsuccessful");
      CastRemoteDisplayLocalService.Callbacks callbacks = (CastRemoteDisplayLocalService.Callbacks)this.zza.zzf.get();
      // The callbacks reference can be empty, so the error report is skipped rather than causing a
      // NullPointerException.
      if (callbacks != null) {
        callbacks.onRemoteDisplaySessionError(new Status(2202));
      }
    }
    else
    {
      this.zza.zzx("remote display stopped");
    }
    CastRemoteDisplayLocalService.access$12100(this.zza, null);
  }
}
