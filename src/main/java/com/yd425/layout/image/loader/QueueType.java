package com.yd425.layout.image.loader;

/**
 * The order in which ImageLoader starts waiting downloads: oldest first, or newest first.
 */
public enum QueueType {
    FIFO, LIFO
}
