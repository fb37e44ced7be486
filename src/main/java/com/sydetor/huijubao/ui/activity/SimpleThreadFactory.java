/*
 * Supplies one shared ThreadFactory whose newThread wraps each Runnable in a plain new Thread with
 * default settings.
 */
package com.sydetor.huijubao.ui.activity;

import java.util.concurrent.ThreadFactory;

public final class SimpleThreadFactory implements ThreadFactory {
    public static final SimpleThreadFactory INSTANCE = new SimpleThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r);
    }

    private SimpleThreadFactory() {
    }
}
