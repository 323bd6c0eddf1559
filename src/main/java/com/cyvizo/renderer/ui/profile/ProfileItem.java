package com.cyvizo.renderer.ui.profile;

/**
 * Base type for profile list rows; it declares no members.
 */
public abstract class ProfileItem {

}
