/*
 * Binds the fragment_details layout: a ConstraintLayout root with eleven required children. These
 * are two ConstraintLayout containers, a GntTemplateView, three TextViews, a MaterialButton, an
 * ImageView, a ScrollView, a CircularProgressIndicator and an appcompat Toolbar. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. A successful bind passes the root and all
 * eleven views to the private constructor. The resulting final fields point into that one tree.
 */
package me.zenlarel.gun_mod.base.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.GntTemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.zenlarel.gun_mod.base.resources.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adContainer and wrapper share a class and differ only by their ids, so keep each tied to its
   * own id when editing.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final GntTemplateView adView;

  @NonNull
  public final TextView detailsAuthor;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final MaterialButton detailsNext;

  @NonNull
  public final ImageView detailsPicture;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ScrollView scrollable;

  @NonNull
  public final CircularProgressIndicator spinnerNextBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Parameter order must match the argument order in bind's single call site, since both
   * ConstraintLayout children are passed positionally.
   */
  private FragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull GntTemplateView adView,
      @NonNull TextView detailsAuthor, @NonNull TextView detailsDescription,
      @NonNull MaterialButton detailsNext, @NonNull ImageView detailsPicture,
      @NonNull TextView detailsTitle, @NonNull ScrollView scrollable,
      @NonNull CircularProgressIndicator spinnerNextBtn, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adView = adView;
    this.detailsAuthor = detailsAuthor;
    this.detailsDescription = detailsDescription;
    this.detailsNext = detailsNext;
    this.detailsPicture = detailsPicture;
    this.detailsTitle = detailsTitle;
    this.scrollable = scrollable;
    this.spinnerNextBtn = spinnerNextBtn;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and the addView below does the attaching. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the shared error below can report exactly which view
    // failed. If all views up to details_next are found but details_picture is missing, the
    // message names details_picture, and the later views are not checked.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_view;
      GntTemplateView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.details_author;
      TextView detailsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (detailsAuthor == null) {
        break missingId;
      }

      id = R.id.details_description;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.details_next;
      // The layout must declare a MaterialButton here. A plain button under this id would fail the
      // typed assignment instead of being reported as missing.
      MaterialButton detailsNext = ViewBindings.findChildViewById(rootView, id);
      if (detailsNext == null) {
        break missingId;
      }

      id = R.id.details_picture;
      ImageView detailsPicture = ViewBindings.findChildViewById(rootView, id);
      if (detailsPicture == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.scrollable;
      ScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.spinner_next_btn;
      CircularProgressIndicator spinnerNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNextBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This must be the appcompat Toolbar class, because the framework Toolbar is a different
      // type.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException rather than the
      // missing-view error.
      return new FragmentDetailsBinding((ConstraintLayout) rootView, adContainer, adView,
          detailsAuthor, detailsDescription, detailsNext, detailsPicture, detailsTitle, scrollable,
          spinnerNextBtn, toolbar, wrapper);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
