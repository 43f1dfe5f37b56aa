/*
 * Gson model of one add-on from the backend list. Every constructor parameter has a default, so
 * keys absent from the JSON keep those defaults: null for the text fields and an empty Files for
 * files.
 */
package me.zenlarel.core.data.model.backend

import com.google.gson.annotations.SerializedName

data class Addon(
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("pictureUrl")
    val pictureUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("files")
    val files: Files? = Files(),
    @SerializedName("detailedGuide")
    val detailedGuide: String? = null
)
