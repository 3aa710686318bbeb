package com.garreza.peach.utils;

import java.util.Random;

public class IpUtil {
    private static final Random random = new Random();

    /**
     * A random public-looking IPv4 address, for the X-Forwarded-For header.
     */
    public static String fakeIp() {
        return (random.nextInt(200) + 20) + "." + random.nextInt(256) + "." + random.nextInt(256) + "." + (random.nextInt(254) + 1);
    }
}
