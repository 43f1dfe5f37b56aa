package me.zenlarel.gun_mod.core.platform

/**
 * Every event a view model reduces; data, UI and error events are its three families.
 */
interface Event

interface DataEvent : Event

interface UiEvent : Event

interface ErrorEvent : Event

/**
 * A one-shot event that the screen handles once, such as showing a dialog.
 */
interface SingleEvent
