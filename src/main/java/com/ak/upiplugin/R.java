package com.ak.upiplugin;

public final class R {
    private R() { }
}
