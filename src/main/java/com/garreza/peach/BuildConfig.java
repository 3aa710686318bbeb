package com.garreza.peach;

public final class BuildConfig {
}
