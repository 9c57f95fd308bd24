/*
 * Captures a CastRemoteDisplayLocalService and its NotificationSettings so that
 * CastRemoteDisplayLocalService.access$6400 runs with both only when run is invoked, not at
 * construction.
 */
package com.google.android.gms.cast;

final class zzad
  implements Runnable
{
  final CastRemoteDisplayLocalService zzb;
  final CastRemoteDisplayLocalService.NotificationSettings zza;
  
  zzad(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings)
  {
    this.zzb = service;
    this.zza = settings;
  }
  
  @Override
  public final void run()
  {
    CastRemoteDisplayLocalService.access$6400(this.zzb, this.zza);
  }
}
