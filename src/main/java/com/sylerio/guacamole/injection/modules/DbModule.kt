/*
 * Exposes the player database and its DAOs to Dagger by fetching each one from Koin's global
 * container instead of constructing them. Koin must be started before any of these providers runs,
 * and get throws when Koin holds no definition for the requested type. @Singleton makes Dagger
 * call each provider at most once per component and keep the result for later requests.
 */
package com.sylerio.guacamole.injection.modules

import com.global.db.GlobalPlayerDb
import com.global.db.dao.EpisodePositionsDao
import com.global.db.dao.RevisionsDao
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.koin.java.KoinJavaComponent.get

@Module
class DbModule {
    @Provides
    @Singleton
    fun provideGlobalPlayerDb(): GlobalPlayerDb {
        return get(GlobalPlayerDb::class.java)
    }

    @Provides
    @Singleton
    fun provideRadioShowSubscriptionsDao(): RadioShowSubscriptionsDao {
        return get(RadioShowSubscriptionsDao::class.java)
    }

    /**
     * Dagger binds by return type, so this provider serves every PodcastsDao request whatever the
     * method is called.
     */
    @Provides
    @Singleton
    fun provideRadioEpisodeDownloadDao(): PodcastsDao {
        return get(PodcastsDao::class.java)
    }

    @Provides
    @Singleton
    fun provideMyLibraryDao(): MyLibraryDao {
        return get(MyLibraryDao::class.java)
    }

    @Provides
    @Singleton
    fun provideEpisodePositionsDao(): EpisodePositionsDao {
        return get(EpisodePositionsDao::class.java)
    }

    @Provides
    @Singleton
    fun provideRevisionsDao(): RevisionsDao {
        return get(RevisionsDao::class.java)
    }

    @Provides
    @Singleton
    fun provideCatchupShowsDao(): CatchupShowsDao {
        return get(CatchupShowsDao::class.java)
    }

    @Provides
    @Singleton
    fun provideCatchupEpisodesDao(): CatchupEpisodesDao {
        return get(CatchupEpisodesDao::class.java)
    }

}
