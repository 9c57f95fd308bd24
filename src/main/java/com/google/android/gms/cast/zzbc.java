/*
 * On run, calls zzbk.access$9100 on the holder's zzbk, sets zzz to 1, and passes the stored int to
 * zzd of each zzp in zzy. It then calls zzV and finally zzU with the client's own zza.
 */
package com.google.android.gms.cast;

import java.util.Iterator;

final class zzbc
  implements Runnable
{
  private final zzbj zza;
  private final int zzb;
  
  zzbc(zzbj holder, int value)
  {
    this.zza = holder;
    this.zzb = value;
  }
  
  @Override
  public final void run()
  {
    zzbj holder = this.zza;
    int value = this.zzb;
    zzbk.access$9100(holder.zza);
    holder.zza.zzz = 1;
    // Iterates zzy while holding its monitor, which protects the loop only from other code that
    // also synchronizes on zzy.
    synchronized (holder.zza.zzy)
    {
      Iterator iterator = holder.zza.zzy.iterator();
      while (iterator.hasNext()) {
        ((zzp)iterator.next()).zzd(value);
      }
    }
    holder.zza.zzV();
    zzbk client = holder.zza;
    client.zzU(client.zza);
  }
}
