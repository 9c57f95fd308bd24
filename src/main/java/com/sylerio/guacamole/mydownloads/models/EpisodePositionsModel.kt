/*
 * Stores and reads each episode's playback position and duration through an injected DAO, serving
 * the player-facing position interface. Writes go straight to the DAO, either as a whole row or as
 * a single-column update keyed by episode id. Reads turn the DAO's query result into an Observable
 * of an optional EpisodePosition.
 */
package com.sylerio.guacamole.mydownloads.models

import com.global.db.EpisodePositionEntity
import com.global.db.dao.EpisodePositionsDao
import com.global.guacamole.storage.db.EpisodePosition
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.utils.rx.mapCollectionToOptional

import io.reactivex.Observable

import java8.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpisodePositionsModel @Inject constructor(
) : IEpisodePlayerModel {
    /**
     * Field-injected, so it must be set before any method runs; otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var episodePositionsDao: EpisodePositionsDao

    override fun putEpisodePosition(episodeId: String, position: Long?, duration: Long?) {
        // A null position or duration is stored as 0, so a row can be written before either is
        // known.
        val positionEntity = EpisodePositionEntity(
            episodeId,
            position ?: 0,
            duration ?: 0
        )
        episodePositionsDao.insert(positionEntity)
    }

    override fun updateEpisodePosition(episodeId: String, position: Long) {
        episodePositionsDao.updatePosition(episodeId, position)
    }

    override fun updateEpisodeDuration(episodeId: String, position: Long) {
        episodePositionsDao.updateDuration(episodeId, position)
    }

    /**
     * Each DAO emission is reduced to an Optional by the shared helper, then any entity present
     * becomes an EpisodePosition of its position and duration.
     */
    override fun getEpisodePositionObservable(episodeId: String): Observable<Optional<EpisodePosition>> {
        return episodePositionsDao.loadPositionByEpisodeId(episodeId)
            .toObservable()
            .map { episodePositions -> mapCollectionToOptional(episodePositions) }
            .map { episodePositionsOptional ->
                episodePositionsOptional.map { episodePositionEntity ->
                    EpisodePosition(
                        episodePositionEntity.episodePosition,
                        episodePositionEntity.episodeDuration
                    )
                }
            }
    }
}
