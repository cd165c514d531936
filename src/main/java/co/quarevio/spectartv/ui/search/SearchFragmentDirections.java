/*
 * Supplies navigation directions for the search screen: one local action to a show-all listing
 * screen, built here, and a set of shared destinations reached by passing each static call to the
 * HomeNavGraphDirections method of the same name. The local action is the nested
 * SearchToShowAllListingFragment, which stores a required listingId and optional isMyContent and
 * templateId in a map. Callers change these through chained setters, and getArguments turns them
 * into a Bundle, filling defaults for the optional ones. Its action id is a fixed resource id that
 * also feeds equality and hashing.
 */
package co.quarevio.spectartv.ui.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

public class SearchFragmentDirections {
  /**
   * Private and empty; all access goes through the static methods.
   */
  private SearchFragmentDirections() {
  }

  @NonNull
  public static SearchToShowAllListingFragment searchToShowAllListingFragment(
      @NonNull String listingId) {
    // The only method here that builds its own directions object instead of delegating; the
    // listing id is checked for null in the constructor.
    return new SearchToShowAllListingFragment(listingId);
  }

  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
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
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String title) {
    // Passed through unchanged, as are the arguments of the other delegating methods below.
    return HomeNavGraphDirections.toShowAllFragment(title);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(@NonNull String title) {
    return HomeNavGraphDirections.toReminderFragment(title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(@NonNull EpgProgramme program) {
    return HomeNavGraphDirections.toProgramDetails(program);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(@NonNull String sideMenuItemId) {
    return HomeNavGraphDirections.toSettingsFragment(sideMenuItemId);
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

  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @NonNull String url, @NonNull String title) {
    // Order matters: url first, then title, both forwarded as given.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @Nullable ContentBuyOption contentBuyOption) {
    // Accepts null and forwards it unchanged.
    return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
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
   * Mutable: each setter changes this instance in place and returns it, so every holder of a
   * shared reference sees every change.
   */
  public static class SearchToShowAllListingFragment implements NavDirections {
    /**
     * Holds only the arguments set so far; listingId is present from construction, the other two
     * only after their setters run.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SearchToShowAllListingFragment(@NonNull String listingId) {
      // Annotations are not checked at run time, so null is rejected here, and every instance
      // therefore starts with a non-null listingId.
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SearchToShowAllListingFragment setListingId(@NonNull String listingId) {
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SearchToShowAllListingFragment setIsMyContent(boolean isMyContent) {
      // Autoboxed into a Boolean; getArguments and getIsMyContent unbox it again.
      this.arguments.put("isMyContent", isMyContent);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SearchToShowAllListingFragment setTemplateId(@Nullable String templateId) {
      // Null is stored as a value, which still adds the key; getArguments writes null whether the
      // setter was called with null or never called.
      this.arguments.put("templateId", templateId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor and setListingId both put this key, so this branch runs for every
      // instance.
      if (arguments.containsKey("listingId")) {
        String listingId = (String) arguments.get("listingId");
        __result.putString("listingId", listingId);
      }
      if (arguments.containsKey("isMyContent")) {
        boolean isMyContent = (boolean) arguments.get("isMyContent");
        __result.putBoolean("isMyContent", isMyContent);
      } else {
        // Default when the setter was never called: the bundle gets false rather than no entry.
        __result.putBoolean("isMyContent", false);
      }
      if (arguments.containsKey("templateId")) {
        String templateId = (String) arguments.get("templateId");
        __result.putString("templateId", templateId);
      } else {
        // Written as an explicit null when unset, so the key is always present in the resulting
        // bundle.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SearchToShowAllListingFragment that = (SearchToShowAllListingFragment) object;
      // Each argument is compared first by whether its key is present and then by value, so an
      // explicitly null templateId and one never set make two objects unequal.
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

    @Override
    public int hashCode() {
      // Uses the multiply-by-31 scheme over listingId, isMyContent as 1 or 0, templateId and the
      // action id. For listingId "a", isMyContent true and no templateId: 31+97=128,
      // 31*128+1=3969, 31*3969+0=123039, then 31*123039=3814209 plus the action id.
      int result = 1;
      result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
      result = 31 * result + (getIsMyContent() ? 1 : 0);
      result = 31 * result + (getTemplateId() != null ? getTemplateId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id ahead of the argument values.
      return "SearchToShowAllListingFragment(actionId=" + getActionId() + "){"
          + "listingId=" + getListingId()
          + ", isMyContent=" + getIsMyContent()
          + ", templateId=" + getTemplateId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same for every instance; navigating with these directions uses it to pick the
      // search-to-show-all action, with getArguments supplying the bundle.
      return R.id.search_to_showAllListingFragment;
    }
  }
}
