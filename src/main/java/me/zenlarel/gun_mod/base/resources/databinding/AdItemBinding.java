/*
 * Binds the ad_item layout: a MaterialCardView root and one required GntTemplateView. Both inflate
 * overloads end in bind, which resolves the child by id and throws a NullPointerException naming
 * it when absent.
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

public final class AdItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final GntTemplateView adContent;

  private AdItemBinding(@NonNull MaterialCardView rootView, @NonNull GntTemplateView adContent) {
    this.rootView = rootView;
    this.adContent = adContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens through
    // addView when attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so on break it names the view that was not found.
    missingId: {
      id = R.id.ad_content;
      GntTemplateView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      // This cast requires the root to be a MaterialCardView, otherwise ClassCastException.
      return new AdItemBinding((MaterialCardView) rootView, adContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
