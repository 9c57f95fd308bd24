/*
 * Defers passing the stored com.google.android.gms.cast.internal.zza value to zzbk.access$8800 for
 * the holder's zzbk until run is called; both fields are final, so each run uses the same captured
 * holder and value.
 */
package com.google.android.gms.cast;

final class zzbh
  implements Runnable
{
  private final zzbj zza;
  private final com.google.android.gms.cast.internal.zza zzb;
  
  zzbh(zzbj holder, com.google.android.gms.cast.internal.zza message)
  {
    this.zza = holder;
    this.zzb = message;
  }
  
  @Override
  public final void run()
  {
    zzbj holder = this.zza;
    com.google.android.gms.cast.internal.zza message = this.zzb;
    zzbk.access$8800(holder.zza, message);
  }
}
