package com.google.android.ads.nativetemplates;

/**
 * Style holder for GntTemplateView.setStyles; the template applies no style of its own, so it
 * carries nothing.
 */
public class NativeTemplateStyle {
}
