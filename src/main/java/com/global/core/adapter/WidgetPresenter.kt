package com.global.core.adapter

/**
 * Marks the presenter that drives widget adapters of type T.
 */
interface WidgetPresenter<T>
