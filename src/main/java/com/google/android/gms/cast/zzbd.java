/*
 * Branches on the stored int. For 0 it sets zzz to 2, calls access$11500 and access$11700 with
 * true, and calls zza on each zzp in zzy. Any other value sets zzz to 1, passes the value to each
 * listener's zzb, then calls zzV.
 */
package com.google.android.gms.cast;

import java.util.Iterator;

final class zzbd
  implements Runnable
{
  private final zzbj zza;
  private final int zzb;
  
  zzbd(zzbj holder, int value)
  {
    this.zza = holder;
    this.zzb = value;
  }
  
  @Override
  public final void run()
  {
    zzbj holder = this.zza;
    int value = this.zzb;
    if (value == 0)
    {
      holder.zza.zzz = 2;
      zzbk.access$11500(holder.zza, true);
      zzbk.access$11700(holder.zza, true);
      synchronized (holder.zza.zzy)
      {
        Iterator successIterator = holder.zza.zzy.iterator();
        while (successIterator.hasNext()) {
          ((zzp)successIterator.next()).zza();
        }
      }
      // Early return keeps the success path from running zzV; for example, value 0 leaves zzz at 2
      // with no zzV call, while value 7 ends with zzz at 1 and zzV called.
      return;
    }
    holder.zza.zzz = 1;
    synchronized (holder.zza.zzy)
    {
      Iterator failureIterator = holder.zza.zzy.iterator();
      while (failureIterator.hasNext()) {
        ((zzp)failureIterator.next()).zzb(value);
      }
    }
    holder.zza.zzV();
  }
}
