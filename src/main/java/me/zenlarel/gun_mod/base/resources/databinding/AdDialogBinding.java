/*
 * Holds typed references to the views of the ad_dialog layout: a LinearLayout root, two
 * ConstraintLayout containers, a GntTemplateView, a Button and two CircularProgressIndicator
 * spinners. Both inflate overloads end in bind, and callers holding an already inflated root may
 * call bind directly. bind looks up each required child by id and throws a NullPointerException
 * naming the first one it cannot find. The fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package me.zenlarel.gun_mod.base.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.GntTemplateView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.zenlarel.gun_mod.base.resources.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final GntTemplateView adContent;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ConstraintLayout nextBtnContainer;

  @NonNull
  public final CircularProgressIndicator spinnerAd;

  @NonNull
  public final CircularProgressIndicator spinnerNextBtn;

  /**
   * Private, so instances come only from bind, and bind passes only lookups that returned
   * non-null.
   */
  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout adContainer,
      @NonNull GntTemplateView adContent, @NonNull Button nextBtn,
      @NonNull ConstraintLayout nextBtnContainer, @NonNull CircularProgressIndicator spinnerAd,
      @NonNull CircularProgressIndicator spinnerNextBtn) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContent = adContent;
    this.nextBtn = nextBtn;
    this.nextBtnContainer = nextBtnContainer;
    this.spinnerAd = spinnerAd;
    this.spinnerNextBtn = spinnerNextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // the explicit addView below does the attaching. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break the variable holds the id that failed. If
    // ad_container and ad_content are found but next_btn is absent, the message names next_btn.
    // Lookups run in this fixed order and stop at the first gap.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_content;
      GntTemplateView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_btn_container;
      ConstraintLayout nextBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnContainer == null) {
        break missingId;
      }

      id = R.id.spinner_ad;
      CircularProgressIndicator spinnerAd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAd == null) {
        break missingId;
      }

      id = R.id.spinner_next_btn;
      CircularProgressIndicator spinnerNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNextBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new AdDialogBinding((LinearLayout) rootView, adContainer, adContent, nextBtn,
          nextBtnContainer, spinnerAd, spinnerNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
