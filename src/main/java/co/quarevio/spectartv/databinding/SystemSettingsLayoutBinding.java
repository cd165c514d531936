/*
 * Inflates or binds the system_settings_layout and keeps typed references to its row containers,
 * labels and two switch controls. Both inflate overloads funnel into bind(), which looks up each
 * required view by id in field order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout, and
 * getRoot() hands back that same view. Instances can only come from bind(), so every field of a
 * returned binding refers to a view that was actually found.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class SystemSettingsLayoutBinding implements ViewBinding {
  /**
   * bind() casts the view it receives to LinearLayout and stores it here, which lets getRoot()
   * return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout aspectRatioSettingsHolder;

  @NonNull
  public final TextView aspectRatioSettingsLabel;

  @NonNull
  public final ConstraintLayout audioLanguageHolder;

  @NonNull
  public final TextView audioLanguageLabel;

  @NonNull
  public final ConstraintLayout captionLanguageHolder;

  @NonNull
  public final TextView captionLanguageLabel;

  @NonNull
  public final ConstraintLayout languageHolder;

  @NonNull
  public final TextView languageLabel;

  /**
   * Typed as SwitchCompat: if the view carrying this id is some other class, the assignment in
   * bind() fails with a ClassCastException instead of producing null.
   */
  @NonNull
  public final SwitchCompat notification;

  @NonNull
  public final ConstraintLayout notificationHolder;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final ConstraintLayout qualitySettingsHolder;

  @NonNull
  public final TextView qualitySettingsLabel;

  @NonNull
  public final ConstraintLayout tutorialHolder;

  @NonNull
  public final TextView tutorialLabel;

  /**
   * Same typing rule as notification, so this id must also belong to a SwitchCompat in the layout.
   */
  @NonNull
  public final SwitchCompat useMobileData;

  @NonNull
  public final TextView useMobileDataLabel;

  /**
   * Private, so bind() is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private SystemSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aspectRatioSettingsHolder,
      @NonNull TextView aspectRatioSettingsLabel, @NonNull ConstraintLayout audioLanguageHolder,
      @NonNull TextView audioLanguageLabel, @NonNull ConstraintLayout captionLanguageHolder,
      @NonNull TextView captionLanguageLabel, @NonNull ConstraintLayout languageHolder,
      @NonNull TextView languageLabel, @NonNull SwitchCompat notification,
      @NonNull ConstraintLayout notificationHolder, @NonNull TextView notificationLabel,
      @NonNull ConstraintLayout qualitySettingsHolder, @NonNull TextView qualitySettingsLabel,
      @NonNull ConstraintLayout tutorialHolder, @NonNull TextView tutorialLabel,
      @NonNull SwitchCompat useMobileData, @NonNull TextView useMobileDataLabel) {
    this.rootView = rootView;
    this.aspectRatioSettingsHolder = aspectRatioSettingsHolder;
    this.aspectRatioSettingsLabel = aspectRatioSettingsLabel;
    this.audioLanguageHolder = audioLanguageHolder;
    this.audioLanguageLabel = audioLanguageLabel;
    this.captionLanguageHolder = captionLanguageHolder;
    this.captionLanguageLabel = captionLanguageLabel;
    this.languageHolder = languageHolder;
    this.languageLabel = languageLabel;
    this.notification = notification;
    this.notificationHolder = notificationHolder;
    this.notificationLabel = notificationLabel;
    this.qualitySettingsHolder = qualitySettingsHolder;
    this.qualitySettingsLabel = qualitySettingsLabel;
    this.tutorialHolder = tutorialHolder;
    this.tutorialLabel = tutorialLabel;
    this.useMobileData = useMobileData;
    this.useMobileDataLabel = useMobileDataLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root receives no layout params from a parent and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are applied to the root. false is passed so inflate
    // returns the layout root rather than the parent, which is the view bind() needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.system_settings_layout, parent, false);
    // If attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set, which skips the remaining lookups. Because
    // lookups run in field order, if both notification and tutorialLabel were missing, the message
    // would name notification because it is checked first.
    missingId: {
      id = R.id.aspectRatioSettingsHolder;
      ConstraintLayout aspectRatioSettingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioSettingsHolder == null) {
        break missingId;
      }

      id = R.id.aspectRatioSettingsLabel;
      TextView aspectRatioSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioSettingsLabel == null) {
        break missingId;
      }

      id = R.id.audioLanguageHolder;
      ConstraintLayout audioLanguageHolder = ViewBindings.findChildViewById(rootView, id);
      if (audioLanguageHolder == null) {
        break missingId;
      }

      id = R.id.audioLanguageLabel;
      TextView audioLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLanguageLabel == null) {
        break missingId;
      }

      id = R.id.captionLanguageHolder;
      ConstraintLayout captionLanguageHolder = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguageHolder == null) {
        break missingId;
      }

      id = R.id.captionLanguageLabel;
      TextView captionLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguageLabel == null) {
        break missingId;
      }

      id = R.id.languageHolder;
      ConstraintLayout languageHolder = ViewBindings.findChildViewById(rootView, id);
      if (languageHolder == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.notification;
      SwitchCompat notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationHolder;
      ConstraintLayout notificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (notificationHolder == null) {
        break missingId;
      }

      id = R.id.notificationLabel;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.qualitySettingsHolder;
      ConstraintLayout qualitySettingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (qualitySettingsHolder == null) {
        break missingId;
      }

      id = R.id.qualitySettingsLabel;
      TextView qualitySettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualitySettingsLabel == null) {
        break missingId;
      }

      id = R.id.tutorialHolder;
      ConstraintLayout tutorialHolder = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHolder == null) {
        break missingId;
      }

      id = R.id.tutorialLabel;
      TextView tutorialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLabel == null) {
        break missingId;
      }

      id = R.id.useMobileData;
      SwitchCompat useMobileData = ViewBindings.findChildViewById(rootView, id);
      if (useMobileData == null) {
        break missingId;
      }

      id = R.id.useMobileDataLabel;
      TextView useMobileDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (useMobileDataLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all sixteen lookups succeed, so a root of
      // another type produces a ClassCastException here rather than the missing-view exception.
      return new SystemSettingsLayoutBinding((LinearLayout) rootView, aspectRatioSettingsHolder,
          aspectRatioSettingsLabel, audioLanguageHolder, audioLanguageLabel,
          captionLanguageHolder, captionLanguageLabel, languageHolder, languageLabel, notification,
          notificationHolder, notificationLabel, qualitySettingsHolder, qualitySettingsLabel,
          tutorialHolder, tutorialLabel, useMobileData, useMobileDataLabel);
    }
    // id is the last one assigned before the break, so it identifies exactly the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
