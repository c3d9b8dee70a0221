package com.norleza.jlws.share;

public final class R {
}
