package com.calvatro.architecture.oseq.client.redis;

import com.calvatro.architecture.oseq.client.SEQUtil;

/** Stand-in for the platform's Redis-backed sequence: the same process-wide sequence as SEQUtil (no Redis). */
public final class RedisSEQ {
    private RedisSEQ() {
    }

    public static long UUID() {
        return SEQUtil.getUUID();
    }
}
