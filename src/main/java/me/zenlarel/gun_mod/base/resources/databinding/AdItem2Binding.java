/*
 * Binds the ad_item layout's MaterialCardView root and its single GntTemplateView child. Both
 * inflate overloads finish in bind, which checks for the child and throws a NullPointerException
 * naming it when it is absent.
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

public final class AdItem2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final GntTemplateView adContent;

  private AdItem2Binding(@NonNull MaterialCardView rootView, @NonNull GntTemplateView adContent) {
    this.rootView = rootView;
    this.adContent = adContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and addView attaches. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItem2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so the message below can name it if the lookup returns
    // null.
    missingId: {
      id = R.id.ad_content;
      GntTemplateView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new AdItem2Binding((MaterialCardView) rootView, adContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
