/*
 * Provides one shared ThreadFactory, reached through INSTANCE, that wraps each runnable in a plain
 * new Thread with default settings.
 */
package com.sydetor.huijubao.common.utils;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {

    public static final PlainThreadFactory INSTANCE = new PlainThreadFactory();

    private PlainThreadFactory() {
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new Thread(runnable);
    }
}
