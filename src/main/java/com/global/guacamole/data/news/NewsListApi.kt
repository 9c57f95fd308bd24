package com.global.guacamole.data.news

/**
 * The station's news list; the app builds it but reads nothing from it yet.
 */
interface NewsListApi
