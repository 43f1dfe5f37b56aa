/*
 * Binds the ad_item3 layout, whose root is a MaterialCardView holding one GntTemplateView. Every
 * inflate call ends in bind, which looks up that child and throws a NullPointerException with its
 * resource name if it is missing.
 */
package me.zenlarel.gun_mod.base.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.GntTemplateView;
import com.google.android.material.card.MaterialCardView;

import me.zenlarel.gun_mod.base.resources.R;

public final class AdItem3Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final GntTemplateView adContent;

  private AdItem3Binding(@NonNull MaterialCardView rootView, @NonNull GntTemplateView adContent) {
    this.rootView = rootView;
    this.adContent = adContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params without attaching it,
    // and the addView below attaches it only when asked. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItem3Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single lookup break out to shared error reporting, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.ad_content;
      GntTemplateView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new AdItem3Binding((MaterialCardView) rootView, adContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
