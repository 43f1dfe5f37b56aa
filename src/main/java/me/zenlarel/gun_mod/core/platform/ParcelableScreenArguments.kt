/*
 * Marker for screen argument classes; extending Parcelable lets them be put into a Bundle.
 */
package me.zenlarel.gun_mod.core.platform

import android.os.Parcelable

interface ParcelableScreenArguments : Parcelable
