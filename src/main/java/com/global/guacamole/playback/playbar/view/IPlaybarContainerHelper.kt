package com.global.guacamole.playback.playbar.view

import com.global.core.behavioral.activity.IActivityBehavior

/**
 * An activity behavior that hosts the playbar fragment for its activity and takes the
 * IPlaybarContainer calls for it.
 */
interface IPlaybarContainerHelper : IPlaybarContainer, IActivityBehavior
