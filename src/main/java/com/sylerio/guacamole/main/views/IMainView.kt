/*
 * Main screen view contract: it takes MainViewListener listeners and exposes the subject that
 * section links are published on.
 */
package com.sylerio.guacamole.main.views

import com.global.guacamole.mvp.IListenableView
import com.global.navigation.links.SectionLink

import io.reactivex.subjects.PublishSubject

interface IMainView : IListenableView<MainViewListener> {
    fun sectionIntentsSubject(): PublishSubject<SectionLink>
}
