package com.norleza.jlws.libsdk;

public final class R {
}
