/*
 * Stateless final class; SingletonProvider returns one for unmatched selectors.
 */
package com.cyvizo.renderer;

public final class EmptyHolder {}
