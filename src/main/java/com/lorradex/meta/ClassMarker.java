/*
 * Annotation holding an int array of codes; with default class retention, reflection cannot read
 * it at runtime.
 */
package com.lorradex.meta;

/** Marks an SDK class with its codes. */
public @interface ClassMarker {
    int[] codes();
}
