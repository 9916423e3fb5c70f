package com.calvatro.architecture.oseq.client;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the platform's sequence service: one process-wide increasing long, seeded from the clock. */
public final class SEQUtil {
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);

    private SEQUtil() {
    }

    public static long getUUID() {
        return SEQ.incrementAndGet();
    }
}
