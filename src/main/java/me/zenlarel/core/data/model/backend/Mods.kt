/*
 * Gson model wrapping the add-on list; a missing addons key leaves it empty.
 */
package me.zenlarel.core.data.model.backend

import com.google.gson.annotations.SerializedName

data class Mods(
    @SerializedName("addons")
    val addons: List<Addon> = emptyList()
)
