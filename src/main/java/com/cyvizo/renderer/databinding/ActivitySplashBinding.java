/*
 * Binds the activity_splash layout to an object that holds its root FrameLayout and a TextureView.
 * inflate builds the tree and passes it to bind. bind requires the texture_splash child and throws
 * NullPointerException, with the resource name, when it is missing.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvizo.renderer.R;

public final class ActivitySplashBinding {
  private final FrameLayout rootView;

  /**
   * The TextureView found under R.id.texture_splash; bind guarantees it is non-null.
   */
  public final TextureView textureSplash;

  private ActivitySplashBinding(FrameLayout rootView,
      TextureView textureSplash) {
    this.rootView = rootView;
    this.textureSplash = textureSplash;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.texture_splash;
      TextureView textureSplash = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureSplash == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root has another type.
      return new ActivitySplashBinding((FrameLayout) rootView, textureSplash);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
