/*
 * Defers passing the stored com.google.android.gms.cast.internal.zzy value to zzbk.access$8900 for
 * the holder's zzbk until run is called; both fields are final, so run reads only what the
 * constructor captured.
 */
package com.google.android.gms.cast;

final class zzbg
  implements Runnable
{
  private final zzbj zza;
  private final com.google.android.gms.cast.internal.zzy zzb;
  
  zzbg(zzbj holder, com.google.android.gms.cast.internal.zzy event)
  {
    this.zza = holder;
    this.zzb = event;
  }
  
  @Override
  public final void run()
  {
    zzbj holder = this.zza;
    com.google.android.gms.cast.internal.zzy event = this.zzb;
    zzbk.access$8900(holder.zza, event);
  }
}
