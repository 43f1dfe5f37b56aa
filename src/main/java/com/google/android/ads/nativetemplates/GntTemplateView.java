/*
 * Displays a Google Mobile Ads native ad inside a layout template picked by an XML attribute. The
 * attribute constructors inflate the chosen template into this view. onFinishInflate then looks up
 * the asset views by id. setNativeAd fills each asset view that exists from the ad, hides those
 * with no data, and registers them with the NativeAdView before handing it the ad. An asset field
 * may be null when the template lacks that id, so most are checked before use.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class GntTemplateView extends ConstraintLayout {

  private static final String MEDIUM_TEMPLATE = "medium_template";
  private static final String SMALL_TEMPLATE = "small_template";
  /**
   * Layout resource id of the template, read in initView; it defaults to the dark medium template
   * when the attribute is absent.
   */
  private int templateType;

  private NativeAd nativeAd;
  private NativeAdView nativeAdView;

  private TextView primaryView;
  private TextView secondaryView;
  private TextView ratingBar;
  private TextView bodyView;
  private View adAttribution;
  private Button callToActionView;
  private ImageView iconView;
  private MediaView mediaView;
  private TextView priceView;
  private ConstraintLayout background;

  private NativeTemplateStyle styles;


  public GntTemplateView(Context context) {
    super(context);
  }

  public GntTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public GntTemplateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);

  }

  public GntTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr,
      int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
    initView(context, attributeSet);
  }

  public void setStyles(NativeTemplateStyle styles) {
    this.styles = styles;
    applyStyles();
  }

  /**
   * Expects primaryView and nativeAdView to have been found, since they are used without null
   * checks; the other asset views are optional.
   */
  public void setNativeAd(NativeAd nativeAd) {

    this.nativeAd = nativeAd;
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    String headline = nativeAd.getHeadline();
    String body = nativeAd.getBody();
    String cta = nativeAd.getCallToAction();
    Double starRating = nativeAd.getStarRating();
    NativeAd.Image icon = nativeAd.getIcon();

    // Set the headline view.
    primaryView.setText(headline);
    nativeAdView.setHeadlineView(primaryView);

    if (mediaView != null) {
      nativeAdView.setMediaView(mediaView);
    }

    // Set up the secondary text view.
    if (secondaryView != null) {
      // Advertiser takes priority over store. With an empty advertiser and store "Play", the view
      // shows "Play" and is registered as the store view; with both empty it is hidden and
      // registered as neither.
      if (!TextUtils.isEmpty(advertiser)) {
        nativeAdView.setAdvertiserView(secondaryView);
        secondaryView.setVisibility(View.VISIBLE);
        secondaryView.setText(advertiser);
      } else if (!TextUtils.isEmpty(store)) {
        secondaryView.setVisibility(View.VISIBLE);
        secondaryView.setText(store);
        nativeAdView.setStoreView(secondaryView);
      } else {
        secondaryView.setVisibility(View.GONE);
      }

      if (callToActionView != null) {
        callToActionView.setText(cta);
      }
    }


    // Show the star rating if available.
    if (ratingBar!= null) {
      // A null or zero rating hides the view. Otherwise the value is formatted to one decimal in
      // the default locale, so 3.96 shows as 4.0 after the star glyph.
      if (starRating != null && starRating > 0) {
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setText(String.format("\u2605 %.1f", starRating.floatValue()));
        nativeAdView.setStarRatingView(ratingBar);
      } else {
        ratingBar.setVisibility(View.GONE);
      }
    }

    String price = nativeAd.getPrice();
    if (priceView != null) {
      // Only null hides the price; an empty string still leaves the view visible.
      if (price != null) {
        priceView.setVisibility(View.VISIBLE);
        priceView.setText(price);
        nativeAdView.setPriceView(priceView);
      } else {
        priceView.setVisibility(View.GONE);
      }
    }

    if (iconView != null) {
      if (icon != null) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(icon.getDrawable());
        nativeAdView.setIconView(iconView);
      } else {
        iconView.setVisibility(GONE);
      }
    }

    if (bodyView != null) {
      // The body view is shown and registered even when the body text is null or empty.
      bodyView.setText(body);
      bodyView.setVisibility(View.VISIBLE);
      nativeAdView.setBodyView(bodyView);
    }

    if (adAttribution != null) {
      adAttribution.setVisibility(View.VISIBLE);
    }

    // Show the call to action button.
    if (callToActionView != null) {
        callToActionView.setVisibility(View.VISIBLE);
        nativeAdView.setCallToActionView(callToActionView);
    }

    // Register the ad with the ad view.
    nativeAdView.setNativeAd(nativeAd);

  }

  public void destroyNativeAd() {
    // Only valid after setNativeAd, since nativeAd stays null until then.
    nativeAd.destroy();
  }


  private void initView(Context context, AttributeSet attributeSet) {
    // The TypedArray is recycled in the finally block, so it is released even if reading the
    // attribute throws.
    TypedArray attributes = context.getTheme().obtainStyledAttributes(
        attributeSet, R.styleable.GntTemplateView, 0, 0);

    try {
      templateType = attributes.getResourceId(
          R.styleable.GntTemplateView_gnt_template_type, R.layout.gnt_medium_template_view_dark);
    } finally {
      attributes.recycle();
    }

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Attaches the template as children of this view. onFinishInflate runs after the constructor
    // when this view comes from XML, so its lookups find these children.
    inflater.inflate(templateType, this);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // findViewById returns null for any id the chosen template lacks, which is why setNativeAd
    // checks most of these fields.
    nativeAdView = findViewById(R.id.native_ad_view);
    primaryView = findViewById(R.id.ad_title);
    secondaryView = findViewById(R.id.ad_secondary);
    bodyView = findViewById(R.id.ad_body);
    adAttribution = findViewById(R.id.ad_attribution);

    ratingBar = findViewById(R.id.ad_rating_value);
    callToActionView = findViewById(R.id.ad_cta);
    iconView = findViewById(R.id.ad_icon);

    mediaView = findViewById(R.id.ad_media);
    priceView = findViewById(R.id.ad_price);
  }


  private void applyStyles() {
  }

  public NativeAdView getNativeAdView() {
    return nativeAdView;
  }
}
