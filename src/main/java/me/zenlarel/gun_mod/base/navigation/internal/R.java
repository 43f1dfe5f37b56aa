package me.zenlarel.gun_mod.base.navigation.internal;

public final class R {

    private R() {
    }
}
