/*
 * Serves a list of mods and a small set of UI preferences from remote config values, and falls
 * back to bundled JSON when the remote content string is empty. getMods returns the cached list
 * when it holds entries; otherwise it fetches, activates and parses on a one-thread executor, then
 * resumes the suspended caller with a loaded or error state. refreshPreferences runs the same
 * fetch and activate steps but only rebuilds preferences, and it returns before that work
 * finishes. fetchMods rebuilds preferences before it parses, so every mods load also refreshes
 * them. The cache field and preferences are written from the executor thread and read by callers
 * on other threads.
 */
package me.zenlarel.core.data

import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import me.zenlarel.core.data.model.PayloadState
import me.zenlarel.core.data.model.backend.Mods
import me.zenlarel.core.data.model.backend.Preferences
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A frontend for Firebase Remote Config
 */
class RemotePreferencesRepositoryImpl(private val gson: Gson) : RemotePreferencesRepository {
    /**
     * Set only after a successful parse in fetchMods and never cleared here. A null value, or a
     * parsed result whose addons list is null or empty, makes the next getMods call go to the
     * network again.
     */
    private var cachedMods: Mods? = null

    /**
     * A single-entry map whose "content" value is the fallback JSON: an "addons" array of entries
     * with uri, title, pictureUrl, description, author, version, a files map and detailedGuide.
     * author and version may be null, so the model must accept nulls there. trimIndent strips the
     * common leading indentation, and fetchMods reads this only when the remote string is empty.
     */
    private val defaultConfig: HashMap<String, String> = hashMapOf("content" to """
            {
                "addons": [
                    {
                        "uri": "https://mods-cdn.example/mods/mod/a1110916-c182-4b23-a016-b7a394c9f4e6/",
                        "title": "Actual Guns CSO",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/Frame_5.png",
                        "description": "Most. Advanced. Gun mod. Read instructions for more. Use chat: /function getar",
                        "author": "Modder One, Modder Two and more",
                        "version": "3.1.15",
                        "files": {
                            "bp": "https://mods-cdn.example/media/mods/ActualGunsB.mcpack",
                            "rp": "https://mods-cdn.example/media/mods/ActualGunsR.mcpack"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/a1110916-c182-4b23-a016-b7a394c9f4e6/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/b1ebd169-b4ca-4e15-911d-8ed85de5dc9f/",
                        "title": "Realistic Weapons",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/b1/eb/3.jpg",
                        "description": "Realistic Weapons add-on bring guns into Minecraft that look, work, and sound like the real ones. All guns must be reloaded with magazines filled with the right ammo caliber. The rate of fire and lethality also depends on the specific weapon you're using. The looks and the sounds of the firearms are good enough to make them recognizable.",
                        "author": "Modder Three",
                        "version": null,
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/detailful-guns-addon-v2_1-by-modderthree.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/b1ebd169-b4ca-4e15-911d-8ed85de5dc9f/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/4a87fbb9-a343-45df-bb9b-5f818cabe2d9/",
                        "title": "ArtilleryCraft Add-on",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/4a/87/33.jpg",
                        "description": "Do you want to destroy things not just with tnt? Well, you're in the right place because this addon adds massive artillery guns to the game to make things extra fun!\r\n\r\nThis update covers important bug fixes, improvements, a new item and a new Artillery gun! So make sure to test it out for enhanced awesomeness!",
                        "author": "Modder Four",
                        "version": "1.0.1",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/ArtilleryCraft_v1.3.2.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/4a87fbb9-a343-45df-bb9b-5f818cabe2d9/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/1bcde164-d3ed-4320-a779-cb1ed987c6e4/",
                        "title": "ActualGuns 3D (for 1.16)",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/1b/cd/2.jpg",
                        "description": "ActualGuns 3D is a new weapons addon for Minecraft PE with insanely well graphics and animations. \r\nThe name speaks for itself. The addon use realistic 3D models to recreate the most famous guns in the blocky game.",
                        "author": "Studio One",
                        "version": "1.16.40",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/actualguns-3d.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/1bcde164-d3ed-4320-a779-cb1ed987c6e4/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/5794df9f-bf8a-4c87-ae58-3f2eb9a72be8/",
                        "title": "ActualGuns 3D",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/57/94/1.jpg",
                        "description": "ActualGuns 3D is an add-on that brings high quality, 3D, fully animated guns into Minecraft: Bedrock Edition. It features 9 guns that are all balanced in their own ways and tries to bring realism into place.",
                        "author": "Studio One",
                        "version": "v1.3.2",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/ActualGuns_3D_2.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/5794df9f-bf8a-4c87-ae58-3f2eb9a72be8/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/001a413a-47a5-45e8-b127-5589a488adb6/",
                        "title": "War Vehicles",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/00/1a/34.jpg",
                        "description": "Start your own Battle in Minecraft with this Aircraft serie. This add-on adds 18 unique armored Military vehicles into the game, and 2 mounted weapons, which is enough to create the total destruction!",
                        "author": "Studio Two",
                        "version": "1.0.3",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/WarVeh1.03_DHY4hKa.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/001a413a-47a5-45e8-b127-5589a488adb6/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/7d024797-9692-40fb-8079-2e5415bc8ab6/",
                        "title": "XM Guns Add-on",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/7d/02/4.jpg",
                        "description": "I made this addon to share with all players. You can play csgo and pubg in Minecraft. Adds 25 guns 5 bombs to the games. This is a particularly technical addon. Why do I say this?",
                        "author": null,
                        "version": null,
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/xm-guns-6.0.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/7d024797-9692-40fb-8079-2e5415bc8ab6/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/2f401d9a-0c89-4cb8-8978-e6e6295d17ac/",
                        "title": "Better Guns Addon",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/2f/40/7.jpg",
                        "description": "Better Guns Addon is just better for who want to use a gun with other addons? Want to draft them in Survival? This addon lets you do just that! With Multiplayer and Multi-Addon support!",
                        "author": null,
                        "version": "Bedrock 1.17",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/BetterGunsV1.2.3.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/2f401d9a-0c89-4cb8-8978-e6e6295d17ac/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/7967d93c-c4cb-4fbd-9d16-45c1cba70bd1/",
                        "title": "Laser Gun mod",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/79/67/8.jpg",
                        "description": "This addon will add powerful and modern laser rifles to the world of minecraft that will perfectly burn any ores and flesh of your enemies. Each rifle can be assembled in survival mode! Become a true master of the cubic world!\r\n\r\nThis addon will add powerful and modern laser rifles to the world of minecraft that will perfectly burn any ores and flesh of your enemies.\r\n\r\nIn order to shoot a rifle, you need to take it in your hands and sit down. To re-shoot, stand up and sit down again. This is the first version of the addon and it may have some bugs and instabilities.",
                        "author": null,
                        "version": null,
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/LaserGuns_Update.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/7967d93c-c4cb-4fbd-9d16-45c1cba70bd1/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/9d83312a-d6c1-420b-a087-10a2f0607ef3/",
                        "title": "Tank Warfare (update)",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/9d/83/30.jpg",
                        "description": "This add-on adds five Tanks, four Fighting Vehicles/APCS, five Armored Trucks/Troop Carriers, two Helicopters, one Fighter Jet, two Mounted Guns, and a Submarine!\r\nYou can get all vehicles by doing the command \"/function allvehicles\"",
                        "author": "Studio Two",
                        "version": "1.0.3",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/WarVeh1.03_TXrmlkj.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/9d83312a-d6c1-420b-a087-10a2f0607ef3/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/88505c93-2e42-4d90-91fa-1b4156eaa465/",
                        "title": "Artillery Add-On",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/88/50/28.jpg",
                        "description": "You see a tank but only have a bow? Anti-tank gun is here! Wanna shoot down aircraft? We have AA gun!\r\nWant a long range attack? 240mm howitzer can blow up your enemies!",
                        "author": "Modder Five",
                        "version": "1.0.2",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/Artillery.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/88505c93-2e42-4d90-91fa-1b4156eaa465/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/2584b989-06b6-4080-aee3-873060b186e9/",
                        "title": "Tank Warfare",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/tankwarfare.jpeg",
                        "description": "Want to start your own Battle in Minecraft? Well, you're going to need some good armor, and vehicles with that armor. Welcome to War Vehicles! Perfect for Milsim, this add-on adds 18 unique armored Military vehicles into the game, and 2 mounted weapons, which is enough to create the amount of destruction you desire!",
                        "author": "Studio Two",
                        "version": "1.0.3",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/WarVeh1.03.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/2584b989-06b6-4080-aee3-873060b186e9/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/ae892b3c-af63-41ea-9cee-634c9f8b272b/",
                        "title": "Project Homeland (Survival Update + More Guns)",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/ae/89/31.jpg",
                        "description": "Project Homeland Addon and This is a Gun Pack. In this addon We Added 13 New Special Gun To Minecraft Bedrock! (In This Version Gun are craftable on Survival using Workbench)There 4 TWT Gun, 4 Undead Gun and SnowLand Weapon. TWT Gun is The Homeland (The Wave Traveler Force's Weapon) Not (TwT) emoji!",
                        "author": "Studio Three",
                        "version": "1.0.1",
                        "files": {
                            "mcpack": "https://mods-cdn.example/media/mods/PH.mcaddon"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/ae892b3c-af63-41ea-9cee-634c9f8b272b/guide/"
                    },
                    {
                        "uri": "https://mods-cdn.example/mods/mod/1814c03c-3338-4fd9-837e-d8c3fbee4772/",
                        "title": "PvP Guns World",
                        "pictureUrl": "https://mods-cdn.example/media/modthumb/18/14/32.jpg",
                        "description": "You noticed that the biggest gun mods/add-ons have multiplayer functionality! But you don't have any good maps to play on with your friends. Well, this map is just for you!",
                        "author": "Modder Six, Modder Seven, Modder Eight",
                        "version": "1.0.2",
                        "files": {
                            "mcworld": "https://mods-cdn.example/media/mods/PvP-Gun-Maps-Studio-Four-V1.mcworld"
                        },
                        "detailedGuide": "https://mods-cdn.example/mods/mod/1814c03c-3338-4fd9-837e-d8c3fbee4772/guide/"
                    }
                ]
            }
        """.trimIndent())

    companion object {
        // The same value goes into the instance settings and into each explicit fetch call, so a
        // fetch made within five seconds of the last one may reuse cached values instead of
        // reaching the network.
        const val MIN_FETCH_INTERVAL_SEC = 5L
    }

    /**
     * Volatile so that a Preferences object assigned on the executor thread is visible to readers
     * on other threads. Because a whole new object replaces the old one in a single assignment,
     * readers see either the old set or the new one, never a mix.
     */
    @Volatile
    override var preferences: Preferences = Preferences()
    /**
     * The default shared instance, so the settings applied in init also affect any other code that
     * uses it.
     */
    private val remoteConfig = Firebase.remoteConfig

    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = MIN_FETCH_INTERVAL_SEC
    }

    /**
     * One core thread, a maximum of one thread and an unbounded queue, so completion listeners run
     * one at a time in the order they were queued. This runs them off the main thread, where the
     * blocking Tasks.await calls below are not allowed. The 60-second keep-alive only applies to
     * threads beyond the core one, so this single thread stays alive.
     */
    private val executor =
        ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())

    init {
        // The returned task is not awaited, so a fetch started right after construction may run
        // before these settings take effect.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * The caller stays suspended until one of the branches below calls resume. Each path resumes
     * exactly once: the cached branch resumes directly, and the fetch branch resumes from
     * fetchMods or from the failure case. For example, the first call finds cachedMods null,
     * fetches, and resumes from the executor thread.
     */
    override suspend fun getMods(): PayloadState<Mods> = suspendCoroutine { cont ->
        val mods = cachedMods

        // An empty list counts as not loaded. A remote payload with "addons": [] is parsed and
        // cached, but it triggers a fresh fetch on every later call.
        if (mods == null || mods.addons.isNullOrEmpty()) {
            // Completion listeners fire whether the fetch succeeded or failed, so the check on the
            // task result happens inside the listener rather than through a success-only listener.
            remoteConfig.fetch(MIN_FETCH_INTERVAL_SEC)
                .addOnCompleteListener(executor) {
                    // Values are read only once activation has finished; a failed activation is ignored.
                    runCatching { Tasks.await(remoteConfig.activate()) }
                    // it is the fetch task. Activation has already been attempted at this point
                    // even when the fetch failed, so earlier fetched values can become active
                    // while this call still reports an error.
                    if (it.isSuccessful) {
                        // fetchMods resumes the continuation itself, on this executor thread, with
                        // either a loaded or an error state.
                        fetchMods(cont)
                    } else {
                        // The task's own exception is not passed on. Callers only receive this
                        // generic message, and nothing is logged here.
                        cont.resume(PayloadState.Error(Exception("Fetch failed")))
                    }
                }
        } else {
            // No network call and no preferences refresh happen on this path, so preferences stay
            // as they were when the list was first loaded.
            cont.resume(PayloadState.LOADED(mods))
        }
    }

    /**
     * Marked suspend, but it only registers the listener and returns at once. The preferences
     * property changes later on the executor thread, so reading it right after this call can still
     * give the previous values.
     */
    override suspend fun refreshPreferences() {
        remoteConfig.fetch(MIN_FETCH_INTERVAL_SEC)
            .addOnCompleteListener(executor) {
                // Same blocking activation as in getMods. It is safe to block here only because
                // the listener runs on the executor thread.
                runCatching { Tasks.await(remoteConfig.activate()) }
                // A failed fetch is dropped silently: there is no log and no error reaches the
                // caller, so preferences keep their last values.
                if (it.isSuccessful) {
                    fetchPreferences()
                }
            }
    }

    /**
     * Runs on the executor thread after activation. Any exception from reading values or from
     * parsing is caught below and turned into an error state instead of escaping the listener.
     */
    private fun fetchMods(cont: Continuation<PayloadState<Mods>>) {
        try {
            // update preferences
            fetchPreferences()
            // Reads from the values activated just before this call, not from the raw fetch
            // result.
            val contentStr = remoteConfig.getString("content")
            val content =
                if (contentStr.isNotEmpty()) {
                    contentStr
                } else {
                    // The key is put into the map at construction, so the non-null assertion
                    // cannot fail.
                    defaultConfig["content"]!!
                }
            // Gson throws on malformed JSON, which lands in the catch below. Fields missing from
            // the JSON are left at whatever Gson assigns for absent fields, and cannot be checked
            // here.
            val mods = gson.fromJson(
                content,
                Mods::class.java
            )
            // Written before resume, so a getMods call that the resumed caller makes at once can
            // already see the cache.
            cachedMods = mods
            cont.resume(PayloadState.LOADED(mods))
        } catch (e: Exception) {
            Timber.e(e)
            // The caller gets the real exception here, unlike the generic message used when the
            // fetch itself fails.
            cont.resume(PayloadState.Error(e))
        }
    }

    /**
     * Reads four string keys from the active config and builds a new Preferences object from them
     * in constructor order. The order matters because the arguments are positional: swapping two
     * of them would silently swap the colours or texts.
     */
    private fun fetchPreferences() {
        val adBtnColor = remoteConfig.getString("ad_btn_color")
        val adBtnTextColor = remoteConfig.getString("ad_btn_text_color")
        val contentBtnText = remoteConfig.getString("content_btn_text")
        val inlistAdVariant = remoteConfig.getString("inlist_ad_variant")
        // A single reference assignment to the volatile field publishes all four values together.
        // When called from refreshPreferences, an exception here is not caught in this class.
        preferences = Preferences(adBtnColor, adBtnTextColor, contentBtnText, inlistAdVariant)
    }
}
