/*
 * Kinds of item list; `ItemViewHolder` compares only `LIBRARY` when picking text styles.
 */
package com.global.layout.views.itemlist

enum class ItemListTypes { PAGE, SEARCH, LIBRARY, LIBRARY_PAGE }
