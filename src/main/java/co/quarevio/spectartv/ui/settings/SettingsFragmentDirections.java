/*
 * Builds the navigation actions that lead away from the settings screen. Seven are local.
 * toActiveDevice, toActivateDevice and toChangePin wrap a bare action id in
 * ActionOnlyNavDirections. The rating, language, caption-language and audio-language actions
 * return nested classes that also carry one required string. The remaining static methods forward
 * unchanged to HomeNavGraphDirections for the shared home-graph actions. A caller hands a returned
 * object to a NavController, which reads getActionId and getArguments to choose the destination
 * and pass its arguments.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

@SuppressWarnings("all")
public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections toActiveDevice() {
    // Carries only the action id, so the destination gets no arguments from this action.
    return new ActionOnlyNavDirections(R.id.to_activeDevice);
  }

  @NonNull
  public static NavDirections toActivateDevice() {
    // Uses this screen's own to_activateDevice id, whereas RatingFragmentDirections calls the
    // home-graph factory for the same name.
    return new ActionOnlyNavDirections(R.id.to_activateDevice);
  }

  /**
   * Throws IllegalArgumentException right away if clickedRating is null, since the private
   * constructor checks it.
   */
  @NonNull
  public static ToRatingFragment toRatingFragment(@NonNull String clickedRating) {
    return new ToRatingFragment(clickedRating);
  }

  @NonNull
  public static ToLanguageFragment toLanguageFragment(@NonNull String clickedLanguage) {
    return new ToLanguageFragment(clickedLanguage);
  }

  @NonNull
  public static ToCaptionLanguageFragment toCaptionLanguageFragment(
      @NonNull String clickedLanguage) {
    return new ToCaptionLanguageFragment(clickedLanguage);
  }

  @NonNull
  public static ToAudioLanguageFragment toAudioLanguageFragment(@NonNull String clickedLanguage) {
    return new ToAudioLanguageFragment(clickedLanguage);
  }

  /**
   * Like toActiveDevice, this action passes nothing through its bundle.
   */
  @NonNull
  public static NavDirections toChangePin() {
    return new ActionOnlyNavDirections(R.id.to_changePin);
  }

  /**
   * From here on, each method delegates to HomeNavGraphDirections with its arguments untouched,
   * giving this screen the same shared actions as the rest of the home graph.
   */
  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer(
      ) {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodDetailsFragment toVodDetailsFragment() {
    return HomeNavGraphDirections.toVodDetailsFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodPlayerFragment toVodPlayerFragment() {
    return HomeNavGraphDirections.toVodPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToLiveTvFragment toLiveTvFragment() {
    return HomeNavGraphDirections.toLiveTvFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToChannelListFragment toChannelListFragment() {
    return HomeNavGraphDirections.toChannelListFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodFragment toVodFragment() {
    return HomeNavGraphDirections.toVodFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPgpFragment toPgpFragment() {
    return HomeNavGraphDirections.toPgpFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String list) {
    return HomeNavGraphDirections.toShowAllFragment(list);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
      @NonNull String programmeId) {
    return HomeNavGraphDirections.toReminderFragment(programmeId);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      @NonNull EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
      @NonNull String title) {
    return HomeNavGraphDirections.toSettingsFragment(title);
  }

  @NonNull
  public static NavDirections globalToActiveDevice() {
    return HomeNavGraphDirections.globalToActiveDevice();
  }

  @NonNull
  public static NavDirections toSubscriptionWebViewFragment() {
    return HomeNavGraphDirections.toSubscriptionWebViewFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @NonNull String url, @NonNull String title) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption buyOption) {
    return HomeNavGraphDirections.toVoucherListFragment(buyOption);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardingFragment() {
    return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
    return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationsFragment() {
    return HomeNavGraphDirections.actionGlobalNotificationsFragment();
  }

  @NonNull
  public static NavDirections toWelcomeSlider() {
    return HomeNavGraphDirections.toWelcomeSlider();
  }

  @NonNull
  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }

  /**
   * Directions to the rating screen that carry the chosen rating under the key clickedRating. The
   * constructor is private, so instances come only from toRatingFragment.
   */
  public static class ToRatingFragment implements NavDirections {
    /**
     * Raw map holding the single argument. After construction it always holds a non-null
     * clickedRating, because both the constructor and the setter refuse null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToRatingFragment(@NonNull String clickedRating) {
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      // This key must match the one that getArguments and getClickedRating read; a mismatch would
      // silently leave the argument out of the bundle.
      this.arguments.put("clickedRating", clickedRating);
    }

    /**
     * Replaces the value in place and returns this same object, so calls can be chained before
     * navigating; the instance is mutable.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToRatingFragment setClickedRating(@NonNull String clickedRating) {
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedRating", clickedRating);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so edits to a returned bundle do not affect this
      // object.
      Bundle __result = new Bundle();
      // The guard always passes, given that the constructor stores the key.
      if (arguments.containsKey("clickedRating")) {
        String clickedRating = (String) arguments.get("clickedRating");
        __result.putString("clickedRating", clickedRating);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for the class, yet equals and hashCode still include it.
      return R.id.to_ratingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getClickedRating() {
      return (String) arguments.get("clickedRating");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToRatingFragment that = (ToRatingFragment)object;
      // Compares key presence first, then the value, then the action id. Since the key is always
      // present, this comes down to comparing the strings.
      if (arguments.containsKey("clickedRating") != that.arguments.containsKey("clickedRating")) {
        return false;
      }
      if (getClickedRating() != null ? !getClickedRating().equals(that.getClickedRating()) : that.getClickedRating() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // For clickedRating "A", whose String hashCode is 65, this step gives 31 * 1 + 65 = 96. The
      // next step gives 96 * 31 + actionId, which is 2976 plus the id, wrapping on overflow.
      __result = 31 * __result + (getClickedRating() != null ? getClickedRating().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // Produces text such as ToRatingFragment(actionId=<id>){clickedRating=A} for logs and
      // debugging.
      return "ToRatingFragment(actionId=" + getActionId() + "){"
          + "clickedRating=" + getClickedRating()
          + "}";
    }
  }

  /**
   * Same shape as ToRatingFragment but for the general language screen, with its argument named
   * clickedLanguage.
   */
  public static class ToLanguageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToLanguageFragment(@NonNull String clickedLanguage) {
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      // The caption and audio classes below use the same clickedLanguage key, so their bundles
      // look alike; only getActionId tells the three actions apart.
      this.arguments.put("clickedLanguage", clickedLanguage);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToLanguageFragment setClickedLanguage(@NonNull String clickedLanguage) {
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("clickedLanguage")) {
        String clickedLanguage = (String) arguments.get("clickedLanguage");
        __result.putString("clickedLanguage", clickedLanguage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Separates this action from the caption and audio language actions, whose argument bundles
      // have the same key.
      return R.id.to_languageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getClickedLanguage() {
      return (String) arguments.get("clickedLanguage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Because of the getClass comparison, a ToCaptionLanguageFragment with the same language
      // never equals an instance of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToLanguageFragment that = (ToLanguageFragment)object;
      if (arguments.containsKey("clickedLanguage") != that.arguments.containsKey("clickedLanguage")) {
        return false;
      }
      if (getClickedLanguage() != null ? !getClickedLanguage().equals(that.getClickedLanguage()) : that.getClickedLanguage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
      // Adding the action id lets the three language classes hash differently for one language
      // string whenever their ids differ.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ToLanguageFragment(actionId=" + getActionId() + "){"
          + "clickedLanguage=" + getClickedLanguage()
          + "}";
    }
  }

  /**
   * Caption-language counterpart of ToLanguageFragment; only the class, action id and toString
   * label differ.
   */
  public static class ToCaptionLanguageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToCaptionLanguageFragment(@NonNull String clickedLanguage) {
      // Fails fast with IllegalArgumentException, so navigation never starts with a null caption
      // language.
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToCaptionLanguageFragment setClickedLanguage(@NonNull String clickedLanguage) {
      // Same null rule as the constructor. A rejected value leaves the previous one in the map.
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Reads from the map rather than a fixed field, so a value changed through
      // setClickedLanguage after creation is what ends up in the bundle.
      if (arguments.containsKey("clickedLanguage")) {
        String clickedLanguage = (String) arguments.get("clickedLanguage");
        __result.putString("clickedLanguage", clickedLanguage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_captionLanguageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getClickedLanguage() {
      return (String) arguments.get("clickedLanguage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCaptionLanguageFragment that = (ToCaptionLanguageFragment)object;
      if (arguments.containsKey("clickedLanguage") != that.arguments.containsKey("clickedLanguage")) {
        return false;
      }
      if (getClickedLanguage() != null ? !getClickedLanguage().equals(that.getClickedLanguage()) : that.getClickedLanguage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same 31-based mixing as the other classes: the value's hash first, then the action id.
      int __result = 1;
      __result = 31 * __result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ToCaptionLanguageFragment(actionId=" + getActionId() + "){"
          + "clickedLanguage=" + getClickedLanguage()
          + "}";
    }
  }

  /**
   * Audio-language counterpart of ToLanguageFragment, built only through toAudioLanguageFragment.
   */
  public static class ToAudioLanguageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAudioLanguageFragment(@NonNull String clickedLanguage) {
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
    }

    /**
     * Returns this same object, so a caller holding an earlier reference also sees the new
     * language.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToAudioLanguageFragment setClickedLanguage(@NonNull String clickedLanguage) {
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("clickedLanguage")) {
        String clickedLanguage = (String) arguments.get("clickedLanguage");
        __result.putString("clickedLanguage", clickedLanguage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Selects the audio-language action. Swapping ids between these classes would send the same
      // bundle to a different screen.
      return R.id.to_audioLanguageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getClickedLanguage() {
      return (String) arguments.get("clickedLanguage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAudioLanguageFragment that = (ToAudioLanguageFragment)object;
      // The constructor always stores the key, so equality comes down to the language string and
      // the action id.
      if (arguments.containsKey("clickedLanguage") != that.arguments.containsKey("clickedLanguage")) {
        return false;
      }
      if (getClickedLanguage() != null ? !getClickedLanguage().equals(that.getClickedLanguage()) : that.getClickedLanguage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // The class name in the label helps tell the three language actions apart in logs, since
      // their fields match.
      return "ToAudioLanguageFragment(actionId=" + getActionId() + "){"
          + "clickedLanguage=" + getClickedLanguage()
          + "}";
    }
  }
}
