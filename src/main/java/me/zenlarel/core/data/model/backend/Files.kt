/*
 * File references for an add-on, one per package kind (mcworld, bp, rp, mcpack); keys missing from
 * the JSON stay null.
 */
package me.zenlarel.core.data.model.backend

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("mcworld")
    val world: String? = null,
    @SerializedName("bp")
    val bp: String? = null,
    @SerializedName("rp")
    val resourcePack: String? = null,
    @SerializedName("mcpack")
    val mcPack: String? = null
)
