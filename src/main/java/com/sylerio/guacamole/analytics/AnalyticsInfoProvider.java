/*
 * Supplies advertising-ID data as an AdvertisingInfo in two ways: a shared stream fed by
 * background lookups, and an on-demand blocking lookup wrapped in a Single. Construction starts an
 * AsyncTask lookup at once. That lookup pushes its result into a static ReplaySubject that every
 * instance shares, or pushes AdvertisingInfo.INVALID on failure. getAdInfoObservable builds one
 * cached chain over that subject, and each new connection to the chain starts another lookup.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;
import android.os.AsyncTask;

import com.global.core.advertising.AdvertisingInfo;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.guacamole.types.Logger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.ReplaySubject;

@Singleton
public class AnalyticsInfoProvider implements IAnalyticsInfoProvider
{
    private static final Logger LOG = Logger.FACTORY.create(AnalyticsInfoProvider.class);

    /**
     * Static and replaying, so items pushed before anyone subscribes, including the one from the
     * constructor's lookup, still reach later subscribers; it keeps every item pushed, not only
     * the latest.
     */
    private static final ReplaySubject<AdvertisingInfo> mAdInfoSubject = ReplaySubject.create();
    private Observable<AdvertisingInfo> mAdInfoObservable;
    private final Context mContext;

    @Inject
    public AnalyticsInfoProvider(final Context context)
    {
        mAdInfoObservable = null;
        mContext = context;
        // Starts a lookup eagerly, so a value can be in the subject before the stream is first
        // read.
        requestAdvertisingInfoData(mContext);
    }

    private void requestAdvertisingInfoData(final Context context)
    {
        new AdvertisingIdInfoTask().execute(context);
    }

    private AdvertisingInfo requestAdvertisingInfoDataSync(final Context context)
    {
        try
        {
            // Blocks on the Play services call; any exception, including the one the call throws
            // on the main thread, becomes INVALID, so no exception escapes to the Single.
            return AdvertisingInfo.fromAdvertisingIdClientInfo(AdvertisingIdClient.getAdvertisingIdInfo(context));
        }
        catch (Exception e)
        {
            LOG.d("AdvertisingIdClient (sync) Fail", e);
            return AdvertisingInfo.INVALID;
        }
    }

    private Observable<AdvertisingInfo> createAdInfoObservable()
    {
        // doOnSubscribe fires a fresh lookup on connect; first emits the earliest non-null item
        // the subject replays, then completes; retry resubscribes after an error;
        // replay(1).refCount shares that one result among concurrent subscribers and disconnects
        // when all leave, so the next subscriber triggers another lookup.
        return mAdInfoSubject
            .doOnSubscribe(() -> requestAdvertisingInfoData(mContext))
            .first(i -> i != null)
            .retry()
            .replay(1)
            .refCount();
    }

    @Override
    public Observable<AdvertisingInfo> getAdInfoObservable()
    {
        if (mAdInfoObservable == null)
        {
            mAdInfoObservable = createAdInfoObservable();
        }
        return mAdInfoObservable;
    }

    @Override
    public Single<AdvertisingInfo> getAdInfo()
    {
        return Single.fromCallable(() -> requestAdvertisingInfoDataSync(mContext));
    }

    private static class AdvertisingIdInfoTask extends AsyncTask<Context, Void, AdvertisingIdClient.Info>
    {
        @Override
        protected AdvertisingIdClient.Info doInBackground(final Context... params)
        {
            AdvertisingIdClient.Info info;
            try
            {
                // Runs on a background thread; failures become null so onPostExecute maps them to
                // INVALID on the main thread.
                info = AdvertisingIdClient.getAdvertisingIdInfo(params[0]);
            }
            catch (Exception e)
            {
                LOG.d("AdvertisingIdClient Fail", e);
                info = null;
            }

            return info;
        }

        @Override
        protected void onPostExecute(final AdvertisingIdClient.Info adInfo)
        {
            if (adInfo != null)
            {
                final String advertisingId = adInfo.getId();
                LOG.d("AdvertisingId " + advertisingId);

                mAdInfoSubject.onNext(AdvertisingInfo.fromAdvertisingIdClientInfo(adInfo));

                final boolean isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                LOG.d("IsLimitAdTrackingEnabled " + isLimitAdTrackingEnabled);
            }
            else
            {
                mAdInfoSubject.onNext(AdvertisingInfo.INVALID);
            }
        }
    }
}
