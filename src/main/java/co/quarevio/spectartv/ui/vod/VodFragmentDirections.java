/*
 * Lists the navigation moves available from the VOD screen as static factory methods that return
 * NavDirections objects for a navigation controller to execute. The move to search carries no
 * arguments and is built straight from its action id. The move to the listing screen uses the
 * nested class below to carry its arguments. The remaining methods delegate to
 * HomeNavGraphDirections and pass their parameters through unchanged. The nested class keeps its
 * arguments in a map and turns them into a Bundle only when getArguments is called.
 */
package co.quarevio.spectartv.ui.vod;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

public class VodFragmentDirections {
  /**
   * Holds only static members, and the private constructor prevents instantiation.
   */
  private VodFragmentDirections() {
  }

  @NonNull
  public static NavDirections vodFragmentToSearchFragment() {
    // ActionOnlyNavDirections carries only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.vodFragment_to_searchFragment);
  }

  /**
   * Returns the mutable action object, so callers can chain setIsMyContent or setTemplateId before
   * navigating.
   */
  @NonNull
  public static ActionVodFragmentToShowAllListingFragment actionVodFragmentToShowAllListingFragment(
      @NonNull String listingId) {
    return new ActionVodFragmentToShowAllListingFragment(listingId);
  }

  /**
   * This method and the ones after it return HomeNavGraphDirections objects as they are, so their
   * arguments and defaults are defined there.
   */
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
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String listingId) {
    return HomeNavGraphDirections.toShowAllFragment(listingId);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  /**
   * id may be null and is forwarded as it is.
   */
  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(@Nullable String id) {
    return HomeNavGraphDirections.toReminderFragment(id);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(@NonNull EpgProgramme epg) {
    return HomeNavGraphDirections.toProgramDetails(epg);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(@NonNull String deviceId) {
    return HomeNavGraphDirections.toSettingsFragment(deviceId);
  }

  @NonNull
  public static NavDirections globalToActiveDevice() {
    return HomeNavGraphDirections.globalToActiveDevice();
  }

  @NonNull
  public static NavDirections toActivateDevice() {
    return HomeNavGraphDirections.toActivateDevice();
  }

  @NonNull
  public static NavDirections toSubscriptionWebViewFragment() {
    return HomeNavGraphDirections.toSubscriptionWebViewFragment();
  }

  /**
   * Both url and title may be null and are forwarded unchanged.
   */
  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @Nullable String url, @Nullable String title) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption selectedContentBuyOption) {
    return HomeNavGraphDirections.toVoucherListFragment(selectedContentBuyOption);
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
  public static NavDirections actionGlobalOnBoardingFragment() {
    return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
    return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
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
   * Carries listingId, which is required and never null, plus the optional isMyContent and
   * templateId. Its setters change this object and return it.
   */
  public static class ActionVodFragmentToShowAllListingFragment implements NavDirections {
    /**
     * Keys stay absent until their setter is called, except listingId, which the constructor
     * always stores.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionVodFragmentToShowAllListingFragment(@NonNull String listingId) {
      // Rejects null at runtime, because the @NonNull annotation alone does not stop Java callers
      // from passing null.
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVodFragmentToShowAllListingFragment setListingId(@NonNull String listingId) {
      // Applies the same null rule as the constructor, so listingId never holds null once stored.
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVodFragmentToShowAllListingFragment setIsMyContent(boolean isMyContent) {
      this.arguments.put("isMyContent", isMyContent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVodFragmentToShowAllListingFragment setTemplateId(@Nullable String templateId) {
      this.arguments.put("templateId", templateId);
      return this;
    }

    /**
     * Builds a new Bundle on each call. listingId is written because the constructor stored it,
     * and isMyContent defaults to false and templateId to null when they were never set, so the
     * receiver always sees all three keys.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // There is no else branch here because the constructor guarantees this key, so the test
      // always passes.
      if (arguments.containsKey("listingId")) {
        String listingId = (String) arguments.get("listingId");
        __result.putString("listingId", listingId);
      }
      if (arguments.containsKey("isMyContent")) {
        boolean isMyContent = (boolean) arguments.get("isMyContent");
        __result.putBoolean("isMyContent", isMyContent);
      } else {
        __result.putBoolean("isMyContent", false);
      }
      if (arguments.containsKey("templateId")) {
        String templateId = (String) arguments.get("templateId");
        __result.putString("templateId", templateId);
      } else {
        __result.putString("templateId", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListingId() {
      return (String) arguments.get("listingId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMyContent() {
      return (boolean) arguments.get("isMyContent");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTemplateId() {
      return (String) arguments.get("templateId");
    }

    /**
     * Compares key presence and value for each argument, then compares the action id. The action
     * id is a constant, so for instances of this class the result depends only on their arguments.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionVodFragmentToShowAllListingFragment that = (ActionVodFragmentToShowAllListingFragment) object;
      if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
        return false;
      }
      if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
        return false;
      }
      if (arguments.containsKey("isMyContent") != that.arguments.containsKey("isMyContent")) {
        return false;
      }
      if (getIsMyContent() != that.getIsMyContent()) {
        return false;
      }
      if (arguments.containsKey("templateId") != that.arguments.containsKey("templateId")) {
        return false;
      }
      if (getTemplateId() != null ? !getTemplateId().equals(that.getTemplateId()) : that.getTemplateId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the three arguments and then the action id, starting from 1 and using multiplier 31.
     * Example: listingId "a" (hash 97), setIsMyContent(false) called and templateId null give 128,
     * then 3968, then 123008, and finally 3813248 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
      result = 31 * result + (getIsMyContent() ? 1 : 0);
      result = 31 * result + (getTemplateId() != null ? getTemplateId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVodFragmentToShowAllListingFragment(actionId=" + getActionId() + "){"
          + "listingId=" + getListingId()
          + ", isMyContent=" + getIsMyContent()
          + ", templateId=" + getTemplateId()
          + "}";
    }

    /**
     * Returns the fixed navigation graph action id that this object triggers; it is also used in
     * equals, hashCode and toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_vodFragment_to_showAllListingFragment;
    }
  }
}
