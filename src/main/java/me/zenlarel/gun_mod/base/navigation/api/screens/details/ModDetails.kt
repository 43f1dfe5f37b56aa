/*
 * Carries a mod's display fields and optional file references as Parcelable screen arguments.
 * ModDetails writes its five strings, then the nested Files fields in place, then the guide URL.
 * Its Creator reads them back in that same order and hands the middle part to Files.CREATOR, so
 * the writer and the reader must change together.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.details

import android.os.Parcel
import android.os.Parcelable
import me.zenlarel.gun_mod.core.platform.ParcelableScreenArguments

data class ModDetails(
    val title: String,
    val description: String,
    val author: String,
    val version: String,
    val image: String,
    val files: Files = Files(),
    val detailedGuideUrl: String?,
) : ParcelableScreenArguments {
    /**
     * Any field may be null, and writeString and readString keep null, so an absent file comes
     * back as null.
     */
    data class Files(
        val world: String? = null,
        val behaviourPack: String? = null,
        val resourcePack: String? = null,
        val pack: String? = null,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(world)
            parcel.writeString(behaviourPack)
            parcel.writeString(resourcePack)
            parcel.writeString(pack)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Files> {
            override fun createFromParcel(parcel: Parcel): Files {
                return Files(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Files?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Files> = Creator()
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(author)
        parcel.writeString(version)
        parcel.writeString(image)
        // Files is written inline rather than through writeParcelable, so no class name is stored.
        // The reader must therefore call Files.CREATOR directly at this same position.
        files.writeToParcel(parcel, flags)
        parcel.writeString(detailedGuideUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModDetails> {
        override fun createFromParcel(parcel: Parcel): ModDetails {
            // The five display strings are non-null in the constructor, so a parcel holding null
            // in any of them throws at the double-bang.
            return ModDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Files.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModDetails> = Creator()
    }
}
