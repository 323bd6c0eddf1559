/*
 * Empty final class with no members, state or behavior.
 */
package com.cyvizo.renderer.ui.profile;

public final class ProfileMarker {}
